/*
 * Wraps six composable content calls in one Function2, chosen by the integer kind fixed at
 * construction. Each call casts the stored content to the type its branch expects. It then
 * forwards that content, the stored changedFlags, and the Composer and int passed to invoke, to
 * the matching content function. Any kind outside 0 to 4 reaches the snackbar host branch, so the
 * content must match its kind or the cast throws ClassCastException.
 */
package adapters;

import androidx.compose.runtime.Composer;

import com.dranotix.core.ui.sdk.colors.sample.ColorRole;
import com.dranotix.core.ui.sdk.colors.sample.ColorSamplesKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.PlayerViewKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemPortalKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI;

import kotlin.jvm.functions.Function2;

import snackbar.SnackbarHostState;

import pager.PagerState;

public final class ComposableAdapter implements Function2 {

  /**
   * Its runtime type must match the branch picked by kind, for example a TicketUI for kind 2 or a
   * PagerState for kind 3.
   */
  public final Object content;
  public final int kind;
  /**
   * Passed unchanged as the second argument of whichever content function kind selects.
   */
  public final int changedFlags;
  
  public ComposableAdapter(int changedFlags, int kind, Object content)
  {
    this.kind = kind;
    this.content = content;
    this.changedFlags = changedFlags;
  }
  
  /**
   * The first argument must be a Composer and the second a boxed Integer, and a null second
   * argument fails when unboxed.
   */
  @Override
  public final Object invoke(Object compositionAdapter, Object consumer) {
    ColorRole colorRole;
    Background.AvContent avContent;
    TicketUI ticketUI;
    PagerState pagerState;
    String  string;
    SnackbarHostState snackbarHostState;

    switch (kind) {
      case 0:

        colorRole = (ColorRole) content;
        Composer composer = (Composer) compositionAdapter;
        int i = (Integer) consumer;
        return ColorSamplesKt.colorSwatchContent(colorRole, changedFlags, composer, i);
      case 1:
        avContent = (Background.AvContent) content;
        composer = (Composer) compositionAdapter;
        i = (Integer) consumer;
        return PlayerViewKt.recomposeVideoPlayerView(avContent, changedFlags, composer, i);
      case 2:
        ticketUI = (TicketUI) content;
        composer = (Composer) compositionAdapter;
        i = (Integer) consumer;
        return EventTicketItemPortalKt.darkPreviewContent(ticketUI, changedFlags, composer ,i);
      case 3:
        pagerState = (PagerState) content;
        composer = (Composer) compositionAdapter;
        i = (Integer) consumer;
        return TicketsPagerKt.showTicketCount(pagerState, changedFlags, composer, i);
      case 4:
        string = (String) content;
        composer = (Composer) compositionAdapter;
        i = (Integer) consumer;
        return TicketInformationBottomSheetKt.termsAndConditionsSectionContent(string, changedFlags, composer, i);
      // Kind 5, and any negative or larger kind such as 9, lands here and needs SnackbarHostState
      // content.
      default:
        snackbarHostState = (SnackbarHostState) content;
        composer = (Composer)compositionAdapter;
        i = (Integer)consumer;
        return CustomSnackbarKt.callCustomSnackbarHost(snackbarHostState, changedFlags, composer, i);
    }
  }
}
