/*
 * Shows the cards bound to the connected device and lets the user unbind them. The constructor
 * reads the device csn from ViposManager, sets state to OPEN and sends getviposcards, while a
 * progress bar fills the content area. The reply replaces the progress bar with one row per card,
 * or with an empty-list prompt. Each row's icon goes through CardItemClickListener to
 * CardUnbindListener, which writes unbindIndex and state on this view and sends unbindcard. The
 * unbind reply removes that row locally and redraws the list.
 */
package com.unionpay.mobile.android.pro.cardpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Dimens;
import com.unionpay.mobile.android.global.TextSizes;
import com.unionpay.mobile.android.nocard.views.BaseView;
import com.unionpay.mobile.android.pro.vipos.ViposManager;
import com.unionpay.mobile.android.text.Strings;
import com.unionpay.mobile.android.utils.DisplayUtils;
import com.unionpay.mobile.android.utils.JsonUtils;
import com.unionpay.mobile.android.widgets.TitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VposCardsView extends BaseView {
    /**
     * Server card list. Each entry is itself an array, read in order as card number, name and
     * description.
     */
    private JSONArray cards;

    private TitleBar titleView;

    /**
     * The row to drop when the unbind reply arrives; CardUnbindListener writes it.
     */
    int unbindIndex;

    private String emptyText;

    /**
     * Device csn, sent with both the card list request and the unbind request. It stays empty
     * until the constructor reads it.
     */
    String csn = "";

    /**
     * Holds one of the State values. It is package-private so CardUnbindListener can switch it to
     * UNBIND.
     */
    int state = 0;

    private final static class State {
        public final static int IDLE = 0;
        public final static int OPEN = 1;
        public final static int UNBIND = 2;
    }

    /**
     * One callback instance is shared by all rows.
     */
    private final UnbindCallback unbindCallback = new CardUnbindListener(this);

    public VposCardsView(Context ctx) {
        super(ctx);
        // Page type 16 is the page ColorfulPayView opens from its title bar button.
        pageType = 16;
        setBackgroundColor(-1052684);
        initViews();
        csn = ViposManager.getInstance()
                .getCsn();
        // State is set to OPEN before the request goes out, so the reply is parsed as the card
        // list.
        state = State.OPEN;
        network.sendMessage("getviposcards", "\"csn\":\"" + csn + "\"");
    }

    interface UnbindCallback {
        void onUnbind(int index, String card);
    }

    private void renderCards() {
        // Clearing contentLayout also removes the progress bar placed by initContent.
        contentLayout.removeAllViews();

        LinearLayout.LayoutParams params = null;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        titleParams.topMargin = Dimens.itemSpacing;

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(container, titleParams);

        // A non-empty card list wins. The prompt appears only when there are no cards and the
        // server sent non-empty text; otherwise the container stays blank.
        if (cards != null && cards.length() > 0) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Dimens.itemSpacing;
            // A row's index is its position in cards, and that position is what the unbind reply
            // later removes.
            for (int i = 0; i < cards.length(); i++) {
                try {
                    final VposCardItem item = new VposCardItem(context, i,
                            cards.getJSONArray(i));
                    item.setCallback(unbindCallback);
                    container.addView(item, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (emptyText != null && emptyText.length() > 0) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Dimens.itemSpacing;

            final TextView prompt = new TextView(context);
            prompt.setText(emptyText);
            prompt.setTextSize(TextSizes.normalSize);
            container.addView(prompt, params);
        }
    }

    @Override
    protected final void initTitleBar() {
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The title starts empty and is set from the card list reply when the reply gives one.
        titleView = new TitleBar(getContext(), "", this);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        titleLayout.addView(titleView, layoutParams);
    }

    @Override
    protected final void initContent() {
        // the layout contains only the progress bar.
        final RelativeLayout layout = new RelativeLayout(context);
        // The progress area is the screen height less two title heights. It stays until the first
        // renderCards call clears contentLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                Dimens.screenHeight - Dimens.titleHeight * 2);
        layoutParams
                .addRule(RelativeLayout.BELOW, titleLayout.getId());
        layoutParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams
                .addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = 0;
        contentLayout.addView(layout, layoutParams);
        ProgressBar bar = new ProgressBar(context);

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(bar, layoutParams);
    }

    final class VposCardItem extends RelativeLayout {
        String cardNo = null;

        private String cardName = null;

        private String cardDesc = null;

        int index = -1;

        private float nameSize = 0f;

        private float descSize = 0f;

        UnbindCallback callback;

        private View icon;

        /**
         * Loads drawable 1016, scaled to twice the icon text size, and passes it on as the unbind
         * icon.
         */
        public VposCardItem(Context context, int index, JSONArray info) {
            this(context, index, info,
                    VposCardsView.this.drawables.getScaledDrawable(1016,
                            TextSizes.iconSize * 2, TextSizes.iconSize * 2));
        }

        private VposCardItem(Context context, int index, JSONArray info,
                Drawable bg) {
            super(context);
            this.index = index;
            // Fields are read in order, so a short or bad entry leaves the later ones null. For
            // example, a two-element entry keeps cardDesc null.
            try {
                cardNo = info.getString(0);
                cardName = info.getString(1);
                cardDesc = info.getString(2);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            nameSize = TextSizes.normalSize;
            descSize = TextSizes.normalSize;

            final LinearLayout v = new LinearLayout(context);
            v.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            layoutParams.leftMargin = Dimens.itemMargin;
            layoutParams.bottomMargin = layoutParams.topMargin = layoutParams.leftMargin;
            this.addView(v, layoutParams);

            final TextView text1 = new TextView(v.getContext());
            text1.setText(cardName);
            text1.setTextSize(nameSize);
            v.addView(text1);

            final TextView text2 = new TextView(v.getContext());
            text2.setText(cardDesc);
            text2.setTextSize(descSize);
            v.addView(text2);

            // The unbind icon, 30 dp square at the right, is only added when a drawable is
            // supplied. Without it the row cannot start an unbind.
            if (bg != null) {
                icon = new ImageView(context);
                icon.setOnClickListener(new CardItemClickListener(this,
                        VposCardsView.this));
                final int size = DisplayUtils.dpToPx(VposCardsView.this.context, 30f);
                layoutParams = new RelativeLayout.LayoutParams(size, size);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                layoutParams.rightMargin = Dimens.itemMargin;
                icon.setBackgroundDrawable(bg);
                this.addView(icon, layoutParams);
            }

            setBackgroundDrawable(VposCardsView.this.drawables
                    .getDrawable(1013));
        }

        /**
         * The icon does nothing until this is set, because CardItemClickListener skips a null
         * callback.
         */
        public void setCallback(UnbindCallback cb) {
            callback = cb;
        }
    }

    @Override
    public void onResponse(JSONObject jn) {
        switch (state) {
        // Unbind reply: the loading dialog shown by CardUnbindListener is dismissed. cards is
        // replaced by JsonUtils.removeAt at unbindIndex and redrawn without a new fetch, and state
        // is left at UNBIND.
        case State.UNBIND:
            dialog.dismiss();

            if (cards != null)
                cards = JsonUtils.removeAt(cards,
                        unbindIndex);
            renderCards();
            break;
        case State.OPEN:
            // Card list reply: stores the list and the empty text. The title only replaces the
            // blank one when it is non-empty.
            cards = JsonUtils.getJsonArray(
                    jn, "vipos_cards");
            emptyText = JsonUtils.getString(jn,
                    "vipos_cards_empty");
            final String title = JsonUtils.getString(jn, "title");

            if (title != null && title.length() > 0)
                titleView.setTitle(title);
            renderCards();
            break;
        case State.IDLE:
            break;
        default:
            break;
        }

    }

    @Override
    protected void initFooter() {
    }

    @Override
    public void onError(int type) {
        // A non-common error while loading the list shows a dialog whose button retries. Other
        // errors go to BaseView.
        if (State.OPEN == state && !isCommonError(type)) {
            dialog.setButtonListeners(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    retry();
                }
            }, null);
            dialog.show(Strings.current.dialogTitle, getErrorMessage(type),
                    Strings.current.dialogButton);
        } else
            super.onError(type);
    }
}
