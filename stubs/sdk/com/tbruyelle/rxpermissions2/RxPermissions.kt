// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks Android through a headless
// fragment (ActivityCompat.requestPermissions via the activity's result registry) and emits each real grant.
package com.tbruyelle.rxpermissions2

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {
    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })
    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    /** One Permission per name, in order, then completes. Subscribe on the main thread. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val fragment = RequestFragment()
        fragment.names = arrayOf(*permissions)
        fragment.emitter = emitter
        fragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        internal var names = emptyArray<String>()
        internal var emitter: ObservableEmitter<Permission>? = null
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            names.forEach { emitter?.onNext(Permission(it, grants[it] == true)) }
            emitter?.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // a fragment restored without its request has nothing to ask
            if (emitter == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else launcher.launch(names)
        }
    }
}
