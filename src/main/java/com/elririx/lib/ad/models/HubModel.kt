/*
 * The ad settings: the ad networks and the ad positions that use them.
 */
package com.elririx.lib.ad.models

class HubModel(val providers: List<ProviderModel>, val sources: List<SourceModel>)
