/*
 * Shows a three-card pick: the player taps one card to reveal a score multiplier, and the score
 * line rolls from its starting value to the result. The caller must call bindScoreDetail before
 * any card can be tapped. A tap fills the card texts through revealAnswer and flips that card.
 * showResult then flips the other two and scrolls tv_score, and all card clicks are switched off.
 * Tracking events for open, pick and close carry the source as a suffix.
 */
package com.qualerel.go.module.account.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;
import com.qualerel.go.module.account.entity.resbody.ScoreDetailObj;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.SystemUtils;
import com.qualerel.widget.helper2.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>获取积分弹框 GetScoreDialog
 * <p/>
 */
public class GetScoreDialog extends BaseDialog {

    @BindView(R.id.rl_card_01)
    RelativeLayout rl_card_01;

    @BindView(R.id.rl_card_02)
    RelativeLayout rl_card_02;

    @BindView(R.id.rl_card_03)
    RelativeLayout rl_card_03;

    @BindView(R.id.img_01)
    ImageView img_01;

    @BindView(R.id.img_02)
    ImageView img_02;

    @BindView(R.id.img_03)
    ImageView img_03;

    @BindView(R.id.ll_01)
    LinearLayout ll_01;

    @BindView(R.id.ll_02)
    LinearLayout ll_02;

    @BindView(R.id.ll_03)
    LinearLayout ll_03;

    @BindView(R.id.tv_score)
    VerticalTextview tv_score;

    @BindView(R.id.tv_01)
    TextView tv_01;

    @BindView(R.id.tv_02)
    TextView tv_02;

    @BindView(R.id.tv_03)
    TextView tv_03;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Index 0 to 2 in this list and in llIds, imgIds and textViews refers to cards 1 to 3;
     * initViews fills all four in that order.
     */
    ArrayList<RelativeLayout> cardLayouts = new ArrayList<>();

    ArrayList<Integer> llIds = new ArrayList<>();

    ArrayList<Integer> imgIds = new ArrayList<>();

    ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * bindScoreDetail replaces this with the scoreMulti list itself, so revealAnswer works on
     * clones.
     */
    ArrayList<String> scoreTexts = new ArrayList<>();

    private ScoreDetailObj scoreDetail;
    private Context context;
    private String source;

    public GetScoreDialog(Context context, String source) {
        super(context);
        this.context = context;
        this.source = source;
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; initViews then uses those fields.
        setContentView(R.layout.get_score_dialog);

        ButterKnife.bind(this);
        initViews();

        TrackManager.getInstance(this.context).trackActivity((Activity) null, "v_1014", "jftc_cf_" + this.source);
    }

    private void initViews() {

        // Each card starts with its image side visible and its text side hidden until it is
        // flipped.
        img_01.setVisibility(View.VISIBLE);
        ll_01.setVisibility(View.INVISIBLE);

        img_02.setVisibility(View.VISIBLE);
        ll_02.setVisibility(View.INVISIBLE);

        img_03.setVisibility(View.VISIBLE);
        ll_03.setVisibility(View.INVISIBLE);

        cardLayouts.add(rl_card_01);
        cardLayouts.add(rl_card_02);
        cardLayouts.add(rl_card_03);

        llIds.add(R.id.ll_01);
        llIds.add(R.id.ll_02);
        llIds.add(R.id.ll_03);

        imgIds.add(R.id.img_01);
        imgIds.add(R.id.img_02);
        imgIds.add(R.id.img_03);

        textViews.add(tv_01);
        textViews.add(tv_02);
        textViews.add(tv_03);

    }

    /**
     * 把正确答案给玩家
     *
     * @param choiceButton
     */
    private void revealAnswer(int choiceButton) {

        TrackManager.getInstance(context).trackActivity((Activity) null, "v_1014", "jftc_fp_" + source);

        // Position of the winning text among the multipliers; if it is absent, index 0 is dropped
        // instead.
        int choice = scoreTexts.indexOf(scoreDetail.resultScoreDesc);
        if (choice == -1) {
            choice = 0;
        }

        // Example: multipliers [x2, x3, x5], result x3, tap on card 0: choice is 1, tv_01 shows
        // x3, and the other two views are shuffled and get x2 and x5 in list order.
        textViews.get(choiceButton).setText(scoreDetail.resultScoreDesc);
        ArrayList<TextView> optionsClone = (ArrayList<TextView>) textViews.clone();
        ArrayList<String> optionsText = (ArrayList<String>) scoreTexts.clone();

        // remove the correct answer
        optionsClone.remove(choiceButton);
        // This needs at least three multipliers, otherwise the loop below reads past the remaining
        // texts.
        optionsText.remove(choice);

        // Shuffle the options
        Collections.shuffle(optionsClone);

        for (int i = 0; i < optionsClone.size(); i++) {
            optionsClone.get(i).setText(optionsText.get(i));
        }

    }

    public void flipCard(int id) {
        // The text side is turned 180 degrees first, then FlipAnimator rotates the whole card 180
        // degrees over 500 ms between the image and text view ids.
        ViewHelper.setRotationY(findViewById(llIds.get(id)), 180.0f);
        FlipAnimator flipAnimation = new FlipAnimator.Builder(cardLayouts.get(id)).setViewIds(imgIds.get(id), llIds.get(id)).setDirection(2).setDepth(1.0f).build();
        flipAnimation.setReverse(false);
        flipAnimation.rotate(2, 180.0f, 500);
    }

    public void bindScoreDetail(ScoreDetailObj scoreDetail) {

        this.scoreDetail = scoreDetail;
        this.scoreTexts = scoreDetail.scoreMulti;

        ArrayList<String> infos = new ArrayList<String>();
        infos.add(scoreDetail.resultScore);
        // The one-entry list holds the result, so the first scroll shows resultScore, while
        // originScore appears at once.
        tv_score.setTextList(infos);
        // The style must come before setAnimTime, which installs the factory whose views take it
        // at creation.
        tv_score.setTextStyle(20, 0, Color.YELLOW);
        // This also creates the handler that showResult needs for scrollToNext and stopScrolling.
        tv_score.setTextStillTime(3000);
        tv_score.setAnimTime(0);
        tv_score.setText(scoreDetail.originScore);
    }

    public void showResult(final int choice) {

        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                for (int i = 0; i < cardLayouts.size(); i++) {
                    if (i == choice) {
                        continue;
                    }

                    flipCard(i);
                }
            }
        };
        // The other two cards flip 500 ms after the tap, leaving the tapped card to flip alone
        // first.
        handler.postDelayed(r, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 400 ms the score slides to resultScore over 300 ms; stopScrolling, queued
                // right after, removes the follow-up scroll scheduled 3000 ms ahead, so the result
                // stays.
                tv_score.setAnimTimeOver(300);
                tv_score.scrollToNext();
                tv_score.stopScrolling();
            }
        }, 400);
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        TrackManager.getInstance(context).trackActivity((Activity) null, "v_1014", "jftc_gb_" + source);
        dismiss();
    }

    @OnClick(R.id.rl_card_01)
    void onCardClick01() {
        revealAnswer(0);
        flipCard(0);
        showResult(0);

        // Clearing all three listeners stops a second pick after the first tap.
        rl_card_01.setOnClickListener(null);
        rl_card_02.setOnClickListener(null);
        rl_card_03.setOnClickListener(null);
    }

    @OnClick(R.id.rl_card_02)
    void onCardClick02() {
        revealAnswer(1);
        flipCard(1);
        showResult(1);

        rl_card_01.setOnClickListener(null);
        rl_card_02.setOnClickListener(null);
        rl_card_03.setOnClickListener(null);

    }

    @OnClick(R.id.rl_card_03)
    void onCardClick03() {
        revealAnswer(2);
        flipCard(2);
        showResult(2);

        rl_card_01.setOnClickListener(null);
        rl_card_02.setOnClickListener(null);
        rl_card_03.setOnClickListener(null);

    }

    @Override
    public void show() {

        if(context instanceof Activity){
            if(SystemUtils.isActivityValid((Activity) context)){
                return;
            }

        }

        // Centers the window and makes its background transparent so only the layout's own drawing
        // shows.
        Window window = getWindow();
        if (window != null) {
            // 居中显示，背景透明
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.show();
    }

}
