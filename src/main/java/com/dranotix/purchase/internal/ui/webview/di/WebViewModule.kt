/*
 * Koin module that gives each injection its own ProgressBarTimerImpl, so no two consumers share a
 * timer job.
 */
package com.dranotix.purchase.internal.ui.webview.di

import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimerImpl
import org.koin.dsl.module

internal val webViewModule = module {
    factory<ProgressBarTimer> { ProgressBarTimerImpl() }
}
