package com.elririx.lib.ad.models

/** loadMoreFactor: a source loads more while it holds no more ads than this. */
class ProviderModel(val name: String, val appId: String, val loadMoreFactor: Int)
