package com.allevan.leapmobile.lorroren.search

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import com.allevan.leapmobile.lorroren.search.viewmodel.ContentState2
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search screen's view model as SearchAssembly registers it and SearchFragment obtains it.
 * The build registers no search provider, so a screen naming one loads and queries to no results.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private fun SearchViewModel.content(): ContentState2 {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val content = (dependencies.state.value as SearchState).content
            if (content != ContentState2.Loading) return content
            Thread.sleep(20)
        }
        return (dependencies.state.value as SearchState).content
    }

    @Test
    fun aLoadedScreenWithAnUnregisteredProviderShowsNoResultsForAQuery() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val providers = listOf(SearchProviderInfo(SearchProviderKey("Event.Performers")))
        val viewModel = ViewModelProvider(ViewModelStore(), ViewModelArgsFactory(providers))[SearchViewModel::class.java]
        assertEquals(ContentState2.Loading, (viewModel.dependencies.state.value as SearchState).content)

        viewModel.eventDispatcher.dispatch(SearchAction.ScreenLoaded(DialogFragment(), "search"))
        assertEquals(ContentState2.Empty, viewModel.content())

        viewModel.search("anything")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("anything", (viewModel.dependencies.state.value as SearchState).query)
        assertEquals(ContentState2.Empty, viewModel.content())
    }
}
