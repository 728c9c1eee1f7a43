/*
 * Wraps the new_activity_call_credits layout in a holder of nine typed, non-null child views plus
 * its LinearLayout root. inflate turns the layout into a view tree and passes the root to bind.
 * bind looks each child up by id in field order, then either calls the private constructor with
 * all of them or throws an exception naming the first missing id. Fields are final and public, so
 * callers read them directly and the holder stays tied to one tree.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityCallCreditsBinding implements ViewBinding {
    /**
     * This is the root as passed to bind after its cast to LinearLayout; getRoot returns this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Four children are AppCompatImageView and five are TextView. If a view of another type sits
     * under one of these ids, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imgCallCreditsTransactionHistory;

    @NonNull
    public final AppCompatImageView imgGoBackCallCredits;

    @NonNull
    public final AppCompatImageView imgMinusCredits;

    @NonNull
    public final AppCompatImageView imgPlusCredits;

    @NonNull
    public final TextView textAmountForCredits;

    @NonNull
    public final TextView textAvailableCredits;

    @NonNull
    public final TextView textCompletePayment;

    @NonNull
    public final TextView textCreditCount;

    @NonNull
    public final TextView textKnowMore;

    /**
     * Private and unchecked: bind supplies the arguments in this order after proving each one
     * non-null. Two same-typed arguments swapped here would still compile but bind the wrong
     * views.
     */
    private NewActivityCallCreditsBinding(@NonNull LinearLayout rootView,
                                          @NonNull AppCompatImageView imgCallCreditsTransactionHistory,
                                          @NonNull AppCompatImageView imgGoBackCallCredits,
                                          @NonNull AppCompatImageView imgMinusCredits,
                                          @NonNull AppCompatImageView imgPlusCredits,
                                          @NonNull TextView textAmountForCredits,
                                          @NonNull TextView textAvailableCredits,
                                          @NonNull TextView textCompletePayment,
                                          @NonNull TextView textCreditCount, @NonNull TextView textKnowMore) {
        this.rootView = rootView;
        this.imgCallCreditsTransactionHistory = imgCallCreditsTransactionHistory;
        this.imgGoBackCallCredits = imgGoBackCallCredits;
        this.imgMinusCredits = imgMinusCredits;
        this.imgPlusCredits = imgPlusCredits;
        this.textAmountForCredits = textAmountForCredits;
        this.textAvailableCredits = textAvailableCredits;
        this.textCompletePayment = textCompletePayment;
        this.textCreditCount = textCreditCount;
        this.textKnowMore = textKnowMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewActivityCallCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActivityCallCreditsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind receives the layout's own root, not
        // the parent that inflate returns when asked to attach.
        View root = inflater.inflate(R.layout.new_activity_call_credits, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The root is added before bind runs, so a missing view
            // throws after the tree is already in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root: lookups search only its descendants, and
     * the final cast fails for any other root type.
     */
    @NonNull
    public static NewActivityCallCreditsBinding bind(@NonNull View rootView) {
        // 'id' holds the id of the first required child that is missing when the block is left early.
        int id;
        missingId: {
            // For example, if text_completePayment is the only absent id, six lookups succeed, id
            // stays at that id, and text_creditCount and text_knowMore are never searched.
            id = R.id.img_callCreditsTransactionHistory;
            AppCompatImageView imgCallCreditsTransactionHistory = ViewBindings.findChildViewById(rootView, id);
            if (imgCallCreditsTransactionHistory == null) {
                break missingId;
            }

            id = R.id.img_goBackCallCredits;
            AppCompatImageView imgGoBackCallCredits = ViewBindings.findChildViewById(rootView, id);
            if (imgGoBackCallCredits == null) {
                break missingId;
            }

            id = R.id.img_minusCredits;
            AppCompatImageView imgMinusCredits = ViewBindings.findChildViewById(rootView, id);
            if (imgMinusCredits == null) {
                break missingId;
            }

            id = R.id.img_plusCredits;
            AppCompatImageView imgPlusCredits = ViewBindings.findChildViewById(rootView, id);
            if (imgPlusCredits == null) {
                break missingId;
            }

            id = R.id.text_amountForCredits;
            TextView textAmountForCredits = ViewBindings.findChildViewById(rootView, id);
            if (textAmountForCredits == null) {
                break missingId;
            }

            id = R.id.text_availableCredits;
            TextView textAvailableCredits = ViewBindings.findChildViewById(rootView, id);
            if (textAvailableCredits == null) {
                break missingId;
            }

            id = R.id.text_completePayment;
            TextView textCompletePayment = ViewBindings.findChildViewById(rootView, id);
            if (textCompletePayment == null) {
                break missingId;
            }

            id = R.id.text_creditCount;
            TextView textCreditCount = ViewBindings.findChildViewById(rootView, id);
            if (textCreditCount == null) {
                break missingId;
            }

            id = R.id.text_knowMore;
            TextView textKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (textKnowMore == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view.
            return new NewActivityCallCreditsBinding((LinearLayout) rootView,
                    imgCallCreditsTransactionHistory, imgGoBackCallCredits, imgMinusCredits,
                    imgPlusCredits, textAmountForCredits, textAvailableCredits, textCompletePayment,
                    textCreditCount, textKnowMore);
        }
        // getResourceName gives the package:type/entry form, so the message names the exact
        // missing view; a missing view never yields a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
