package com.elririx.lib.ad.baidu

import android.content.Context
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.models.ProviderModel

/** Baidu's SDK needs no set-up: its sources send the app id with each request. */
class BaiduProvider(ctx: Context, model: ProviderModel) : Provider(model)
