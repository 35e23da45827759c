package com.elririx.lib.ad.models

/** weight: its share of the picks among the sources of the same position. */
class SourceModel(val provider: String, val type: String, val position: String, val posId: String, val weight: Double)
