/*
 * Captures two strings and three ints and, on each invoke with a Composer and an Integer flag
 * value, passes all seven values to EventTicketItemBarcodeKt.g and returns its result.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BarcodeComposeLambda implements Function2 {

    public final String firstText;

    public final String secondText;

    public final int firstNumber;

    public final int secondNumber;

    public final int thirdNumber;

    /**
     * The constructor takes text, number, text, number, number, but invoke passes both texts
     * first; keep that mapping when adding or reordering fields.
     */
    public BarcodeComposeLambda(String firstText, int firstNumber, String secondText, int secondNumber, int thirdNumber) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // Unboxing throws a NullPointerException when the flag argument is null.
        int flags = (Integer) flagsObject;
        return EventTicketItemBarcodeKt.g(this.firstText, this.secondText, this.firstNumber, this.secondNumber, this.thirdNumber, composer, flags);
    }
}
