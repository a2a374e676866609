/*
 * Lets the user rate a cargo owner for one waybill. On creation it loads the owner's summary and a
 * list of preset comment options for the waybill id from the intent, and fills four option views
 * from that list. Each filled option view carries its comment id as its tag, and tapping an option
 * toggles its selected state. submitComment collects the ids of selected, tagged views plus the
 * typed text and posts them with the cargo id. Both requests register with the shared disposables
 * container and deliver on the main thread; a successful submit returns RESULT_OK and closes.
 */
package com.quadetia.modulebill.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.BaeActivity;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.R2;
import com.quadetia.modulebill.network.BillServiceConfig;
import com.quadetia.modulebill.network.model.CommentItem;
import com.quadetia.modulebill.network.model.CommentResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaeActivity {

    /**
     * Keys callers use to pass the waybill id, read as an int, and the cargo id, read as a String,
     * into onCreate.
     */
    public static final String ARGS_NAME_WAY_BILL_ID = "CommentActivity.ARGS_NAME_WAY_BILL_ID";
    public static final String ARGS_NAME_CARGO_ID = "CommentActivity.ARGS_NAME_CARGO_ID";
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerPhone)
    TextView tvCustomerPhone;
    @BindView(R.id.tvPaymentTime)
    TextView tvPaymentTime;
    @BindView(R.id.tvTotalDealNumber)
    TextView tvTotalDealNumber;
    @BindView(R.id.tvTotalSendNumber)
    TextView tvTotalSendNumber;
    @BindView(R.id.tvDealProbability)
    TextView tvDealProbability;
    @BindView(R.id.tvCommentTitle)
    TextView tvCommentTitle;
    @BindView(R.id.tvComment1)
    TextView tvComment1;
    @BindView(R.id.tvComment2)
    TextView tvComment2;
    @BindView(R.id.tvComment3)
    TextView tvComment3;
    @BindView(R.id.tvComment4)
    TextView tvComment4;
    @BindView(R.id.etComment)
    EditText etComment;

    private int waybillId;
    private String cargoId;
    /**
     * Holds the four option views in display order: index i receives the i-th loaded comment item,
     * and submitComment scans the list for selections.
     */
    private List<TextView> commentTextViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must come before any use of the view fields. The list built below captures the
        // bound views, so moving this later would fill it with nulls.
        ButterKnife.bind(this);

        // Injection supplies the disposables container that both requests register with, so it
        // must run before requestCommitData.
        DaggerDisposablesComponent.create().inject(this);

        // A missing waybill id falls back to 0 and a missing cargo id to null.
        waybillId = getIntent().getIntExtra(ARGS_NAME_WAY_BILL_ID, 0);
        cargoId = getIntent().getStringExtra(ARGS_NAME_CARGO_ID);

        commentTextViewList = new ArrayList<>();
        commentTextViewList.add(tvComment1);
        commentTextViewList.add(tvComment2);
        commentTextViewList.add(tvComment3);
        commentTextViewList.add(tvComment4);

        tvActionBarTitle.setText("评价货主");

        requestCommitData();
    }

    /**
     * Back closes without setting a result, submit validates and posts, and the four option views
     * only toggle their selection.
     */
    @OnClick({R2.id.ivGoBack, R2.id.tvSubmit, R2.id.tvComment1, R2.id.tvComment2, R2.id.tvComment3, R2.id.tvComment4})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.tvSubmit) {
            submitComment();
        } else if (id == R.id.tvComment1 || id == R.id.tvComment2
                || id == R.id.tvComment3 || id == R.id.tvComment4) {
            // The view's selected flag is the only selection state; submitComment reads it back
            // from each option view.
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * Loads the owner summary and the comment options for waybillId and writes them into the
     * views. A failure only shows a toast, so the views keep their layout values.
     */
    private void requestCommitData() {
        // The call and the ResultMapConsumer mapping both run on the io scheduler. The observeOn
        // before subscribe moves delivery to the main thread, so onNext can touch views.
        Observable<CommentResponse> dataObservable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .getCommentData(waybillId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new CommentResponse()));

        DisposableObserver<CommentResponse> disposableObserver = new DisposableObserver<CommentResponse>() {
            @Override
            public void onNext(CommentResponse response) {
                tvCustomerName.setText(response.getOrganizationName());
                tvCustomerPhone.setText(response.getOrganizationPhone());
                tvPaymentTime.setText(response.getAveragePayCycle());
                // Counts are joined to the unit suffix by string concatenation, so a deal count of
                // 12 shows as "12笔".
                tvTotalDealNumber.setText(response.getDealCount() + "笔");
                tvTotalSendNumber.setText(response.getReleaseCount() + "笔");
                tvDealProbability.setText(response.getDealRate());

                // Each item's comment id becomes the tag of the matching option view. An option
                // view with no item keeps a null tag, so it is skipped at submit time even if
                // selected.
                List<CommentItem> comment = response.getComment();
                if (comment != null && comment.size() > 0) {
                    for (int i = 0; i < comment.size(); i++) {
                        CommentItem item = comment.get(i);
                        TextView tvComment = commentTextViewList.get(i);
                        tvComment.setText(item.getCommentDisc());
                        tvComment.setTag(item.getCommentId());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showCustumeToast(CommentActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        // The observer is added to the shared container before subscribing, so disposing that
        // container cancels the request and its callbacks.
        disposables.add(disposableObserver);
        dataObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * Builds a submission from the selected options and the typed text. If both are empty it shows
     * a toast and sends nothing; otherwise it posts them for cargoId.
     */
    private void submitComment() {
        List<String> commentIdList = new ArrayList<>();
        for (TextView tvComment : commentTextViewList) {
            // Only views that are both selected and tagged by a loaded item count, and the tag is
            // cast to String.
            if (tvComment.isSelected() && tvComment.getTag() != null) {
                commentIdList.add((String) tvComment.getTag());
            }
        }
        // Whitespace-only text counts as non-empty here, because TextUtils.isEmpty checks only the
        // length.
        if (commentIdList.size() == 0 && TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtil.showCustumeToast(this, "请先进行评价！");
            return;
        }
        // The text is escaped by string2Unicode first. The ids are sent as ArrayList.toString with
        // the brackets removed, so ids "3" and "7" become "3, 7", and no selection becomes an
        // empty string.
        Observable<String> dataObservable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .submitComment(cargoId, string2Unicode(etComment.getText().toString()), commentIdList.toString().replace("[", "").replace("]", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(""));

        DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                ToastUtil.showCustumeToast(CommentActivity.this, "评价成功");
                // RESULT_OK is set before finish so the starting screen receives it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showCustumeToast(CommentActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {
            }
        };
        disposables.add(disposableObserver);
        dataObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }

    /**
     * 字符串转换unicode
     */
    public static String string2Unicode(String string) {
        // Escapes each char as a backslash, the letter u and Integer.toHexString of its code. That
        // hex has no leading zeros, so "Ab" gives backslash-u-41 then backslash-u-62. A surrogate
        // pair is escaped as two separate chars, and an empty string gives an empty result.
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u").append(Integer.toHexString(c));
        }

        return unicode.toString();
    }

}
