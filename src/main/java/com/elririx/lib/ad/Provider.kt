package com.elririx.lib.ad

import com.elririx.lib.ad.models.ProviderModel

/** An ad network, set up from its settings. */
abstract class Provider(val model: ProviderModel)
