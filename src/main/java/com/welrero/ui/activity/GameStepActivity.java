/*
 * Shows a static how-to screen for earning from games: four colored rule lines and a list of five
 * numbered steps, each with an image and text. initData fills the rule texts, then builds the
 * image URL list and hands it to the inner StepAdapter. The adapter derives each row's number,
 * badge, caption and detail text from its adapter position. Tapping a step image opens
 * PicturesActivity on the whole list at that position.
 */
package com.welrero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrero.R;
import com.welrero.base.BaseActivity;
import com.welrero.base.BasePresenter;
import com.welrero.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GameStepActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such as an
     * application or service context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GameStepActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.tv_rule1)
    TextView tv_rule1;
    @BindView(R.id.tv_rule2)
    TextView tv_rule2;
    @BindView(R.id.tv_rule3)
    TextView tv_rule3;
    @BindView(R.id.tv_rule4)
    TextView tv_rule4;
    private StepAdapter stepAdapter;
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void initData() {
        StatusBarUtils.setupToolbar(this, toolbar);
        // Html.fromHtml turns the font tag into a colored span, so only the label before the colon
        // is tinted and the rest keeps the TextView's own color.
        tv_rule1.setText(Html.fromHtml("<font color= #6905C8>试玩奖励：</font>按要求试玩，达到要求即可领取奖励"));
        tv_rule2.setText(Html.fromHtml("<font color= #6905C8>充值奖励：</font>按要求充值金额，即可领取奖励"));
        tv_rule3.setText(Html.fromHtml("<font color= #6905C8>对局奖励：</font>按要求在指定场次，完成一定局数即可领奖"));
        tv_rule4.setText(Html.fromHtml("<font color= #6905C8>试玩奖励：</font>在指定试玩范围，游戏角色达到指定等级即可领奖"));

        toolbar.setNavigationOnClickListener(this::onBackClick);
        // The list order is the step order: the adapter pairs the image at index 0 with step 1's
        // text, and so on. Its switch has cases only for positions 0 to 4, so these five entries
        // line up with the five texts.
        imageUrls.add("http://img.example/uploads/other/5f/c2/11/o_1dg2a170e15lgt4c1eds1fsbj9oe.png");
        imageUrls.add("http://img.example/uploads/other/5f/c2/11/o_1dg2a1q06bmr154hlh57i2gj6s.png");
        imageUrls.add("http://img.example/uploads/other/5f/c2/11/o_1dg2a2a9ojb1bh8qpljsv1q1v1a.png");
        imageUrls.add("http://img.example/uploads/other/5f/c2/11/o_1dg2a2p3i1kfm1pq82gl1fss133e1o.png");
        imageUrls.add("http://img.example/uploads/other/5f/c2/11/o_1dg2a34ksfb3vt51isb1kpv1oor26.png");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        stepAdapter = new StepAdapter(R.layout.adapter_game_step, imageUrls);
        recycleView.setAdapter(stepAdapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since the screen loads no data and builds everything locally in
        // initData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_step;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private class StepAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public StepAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_step_num = helper.getView(R.id.tv_step_num);
            // The number is padded by plain string concatenation: position 0 shows "01" and
            // position 4 shows "05", but a tenth row would show "010".
            tv_step_num.setText("0" + (helper.getPosition() + 1));
            // Even positions (steps 1, 3, 5) get bg_lct_num2 and odd ones get bg_lct_num1, giving
            // alternating badges down the list.
            if (helper.getPosition() % 2 == 0) {
                tv_step_num.setBackgroundResource(R.mipmap.bg_lct_num2);
            } else {
                tv_step_num.setBackgroundResource(R.mipmap.bg_lct_num1);
            }
            helper.setText(R.id.tv_step, "第" + (helper.getPosition() + 1) + "步");
            final TextView tv_step_detail = helper.getView(R.id.tv_step_detail);
            // The connector line is reset to visible on every bind because row views are recycled
            // and only position 4 hides it; without this reset, a recycled last-row view would
            // keep the line hidden in another row.
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
            switch (helper.getPosition()) {
                case 0:
                    tv_step_detail.setText("点击游戏赚钱，选择感兴趣的游戏，点击开始赚钱。");
                    break;

                case 1:
                    tv_step_detail.setText("进入游戏任务界面，查看清楚任务要求后，点击开始任务。");
                    break;

                case 2:
                    tv_step_detail.setText("如果是vivo、oppo、华为、小米等手机在安装的时候有显示类似界面，请选择“了解风险，继续安装”不要点官方推荐，否则无法统计到数据。");
                    break;

                case 3:
                    tv_step_detail.setText("游戏安装完成后，先注册成功。然后返回任务界面，点击“刷新”。查看你的用户信息有没有显示。");
                    break;

                case 4:
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                    tv_step_detail.setText("返回游戏，按要求试玩游戏，完成任务后回到游戏任务界面领取奖励。");
                    break;
            }

            final ImageView imageView = helper.getView(R.id.iv_step);
            // Glide is given the application context, so the load is tied to the application
            // rather than to this activity's lifecycle.
            Glide.with(getApplicationContext()).load(item).into(imageView);
            imageView.setOnClickListener(view -> onImageClick(helper, imageView, view));
        }

        private void onImageClick(BaseViewHolder helper, ImageView iv_step, View view) {
            // getPosition is read at click time rather than captured during convert, so the
            // gallery opens at the row's current position; getData passes the whole URL list and
            // iv_step is handed over as the tapped view.
            PicturesActivity.start(GameStepActivity.this, getData(), helper.getPosition(), iv_step);
        }
    }
}
