/*
 * The main news provider and the bottom tabs it supplies.
 */
package com.elririx.lib.news.models

class NewsProviderModel(val majorProvider: NewsProvider, val newsCategoryModels: List<NewsCategoryModel>) {
    enum class NewsProvider { BAIDU, DOPAM }
}
