package com.elririx.lib.foundation.components.rxlbs

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.location.Location as Fix

/**
 * Android's LocationManager as observables. Each completes without a value when there is no fix
 * (no provider, no permission, time out), so a following source can take over.
 */
@SuppressLint("MissingPermission")
class RxLocation(ctx: Context) {

    class Address(
        val latitude: Double, val longitude: Double,
        val country: String, val province: String, val city: String, val district: String
    )

    private val ctx = ctx.applicationContext
    private val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The newest last known fix of the enabled providers. */
    fun lastKnown(): Observable<Address> = Observable.defer {
        val fix = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (fix == null) Observable.empty() else Observable.just(address(fix))
    }

    /** One new fix from the network or GPS provider, waiting at most LOCATE_TIMEOUT seconds. */
    fun locate(): Observable<Address> = Observable.create<Fix> { emitter ->
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        // Every callback is written out: before API 30 none had a default body.
        val listener = object : LocationListener {
            override fun onLocationChanged(fix: Fix) {
                emitter.onNext(fix)
                emitter.onComplete()
            }
            override fun onProviderDisabled(provider: String) = emitter.onComplete()
            override fun onProviderEnabled(provider: String) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        try {
            provider ?: return@create emitter.onComplete()
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            emitter.setCancellable { manager.removeUpdates(listener) }
        } catch (e: SecurityException) {
            emitter.onComplete()
        }
    }.timeout(LOCATE_TIMEOUT, TimeUnit.SECONDS, Observable.empty()).map { address(it) }

    /** Fills the names through the Geocoder when one is present; blank where it gives none. */
    @Suppress("DEPRECATION")
    private fun address(fix: Fix): Address {
        val a = try {
            if (Geocoder.isPresent()) Geocoder(ctx, Locale.CHINA).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull() else null
        } catch (e: Exception) {
            null
        }
        return Address(fix.latitude, fix.longitude, a?.countryName ?: "", a?.adminArea ?: "", a?.locality ?: "", a?.subLocality ?: "")
    }

    companion object {
        private const val LOCATE_TIMEOUT = 15L
    }
}
