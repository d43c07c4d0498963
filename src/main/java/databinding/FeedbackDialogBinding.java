/*
 * Binds the feedback dialog layout: a title plus two row containers, each wrapped in its own
 * holder class. The constructor finds the title and both containers under the root, then each
 * holder looks up its own children inside its container. Because those lookups are scoped to the
 * container, the two rows can reuse the same child ids, such as title and tvBad, without clashing.
 * inflate is the only public way to create the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/** Binding for R.layout.feedback_dialog: a title, the rating row and the action row. */
public final class FeedbackDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final ContentFirst contentFirst;
    @NonNull
    public final ContentSecond contentSecond;

    /**
     * Private, so instances come only from inflate. None of these lookups is null-checked.
     */
    private FeedbackDialogBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.title = ViewBindings.findChildViewById(root, R.id.feedback_title);
        // The row containers are found once under the root and handed to their holders.
        this.contentFirst = new ContentFirst(ViewBindings.findChildViewById(root, R.id.content_first));
        this.contentSecond = new ContentSecond(ViewBindings.findChildViewById(root, R.id.content_second));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied until the view is added somewhere.
        return new FeedbackDialogBinding((LinearLayout) inflater.inflate(R.layout.feedback_dialog, null, false));
    }

    /** The rating row: bad, good, excellent. */
    public static final class ContentFirst {
        public final LinearLayout container;
        public final TextView title;
        public final AppCompatTextView tvBad;
        public final AppCompatTextView tvGood;
        public final AppCompatTextView tvExcellent;

        /**
         * The cast to LinearLayout fails if the content_first view is another type.
         */
        ContentFirst(View view) {
            container = (LinearLayout) view;
            // Searches only within this row, so its title and tvBad resolve separately from those
            // in contentSecond.
            title = view.findViewById(R.id.title);
            tvBad = view.findViewById(R.id.tvBad);
            tvGood = view.findViewById(R.id.tvGood);
            tvExcellent = view.findViewById(R.id.tvExcellent);
        }
    }

    /** The action row for the chosen rating: ask, send or give. */
    public static final class ContentSecond {
        public final LinearLayout container;
        public final TextView title;
        public final TextView subtitle;
        public final AppCompatTextView tvBad;
        public final AppCompatTextView tvGood;
        public final AppCompatTextView tvExcellent;
        public final AppCompatTextView btnAsk;
        public final AppCompatTextView btnSend;
        public final AppCompatTextView btnGive;

        /**
         * Same scoped lookup as ContentFirst, with a subtitle and three action buttons in
         * addition.
         */
        ContentSecond(View view) {
            container = (LinearLayout) view;
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            tvBad = view.findViewById(R.id.tvBad);
            tvGood = view.findViewById(R.id.tvGood);
            tvExcellent = view.findViewById(R.id.tvExcellent);
            // btnAsk, btnSend and btnGive are looked up like the rest; nothing here decides which
            // is shown.
            btnAsk = view.findViewById(R.id.btnAsk);
            btnSend = view.findViewById(R.id.btnSend);
            btnGive = view.findViewById(R.id.btnGive);
        }
    }
}
