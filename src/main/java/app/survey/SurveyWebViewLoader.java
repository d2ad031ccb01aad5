/*
 * When the callback fires, loads the fragment data's URL into the binding's web view. The Boolean
 * value is ignored, so loading happens whether it is true or false.
 */
package app.survey;

import android.webkit.ValueCallback;

import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment;

public final class SurveyWebViewLoader implements ValueCallback<Boolean> {
    public final SurveyFragment fragment;

    public SurveyWebViewLoader(SurveyFragment surveyFragment) {
        this.fragment = surveyFragment;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Boolean bool) {
        SurveyFragment surveyFragment = this.fragment;
        surveyFragment.getBinding().webview.loadUrl(surveyFragment.getData().getUrl());
    }
}
