package com.allevan.leapmobile.lorroren.search.viewmodel

import search.actions.SearchQueryFlow
import conditionchecker.ConditionChecker
import app.lambdas.IKViewBuilder
import lifecycle.BaseViewModel
import evtelix.store.MutableStateFlowStore

class SearchViewModel(
    val repository: ConditionChecker,
    val tracker: IKViewBuilder,
    val dependencies: MutableStateFlowStore,
) : BaseViewModel() {

    /**
     * Built from the store's dispatch at construction, so it sends its actions to this store.
     */
    val reducer = SearchQueryFlow(dependencies.dispatch)
}
