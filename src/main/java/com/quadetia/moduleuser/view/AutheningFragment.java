/*
 * Shows the user's identity verification state inside a host activity. While the current user is
 * still under review it shows only a pending notice; otherwise it fills a scrollable view with
 * name, ID number, expiry dates, vehicle number and document photos from an AuthenRespVO. The host
 * must implement Listener, which onAttach enforces, and the back button calls its finishActivity.
 * The data object arrives through newInstance or setAuthenRespVO and must be in place before
 * onCreateView whenever the user is not pending. The inflated view is kept in rootView and reused,
 * so the binding made on first inflation lasts until onDestroy.
 */
package com.quadetia.moduleuser.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.AppFileUtil;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.R2;
import com.quadetia.moduleuser.bean.response.AuthenRespVO;

/**
 * 正在申请认证
 */

public class AutheningFragment extends PermissionFragment {
    /**
     * These views are assigned by ButterKnife.bind in onCreateView from the ids listed in R2, and
     * set back to null when unbind runs in onDestroy; calling a method on any of them after that
     * throws a NullPointerException.
     */
    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R2.id.tvAuthening)
    TextView tvAuthening;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R2.id.tvExpireData)
    TextView tvExpireData;
    @BindView(R2.id.ivIdCard)
    ImageView ivIdCard;
    @BindView(R2.id.ivDriverLicense)
    ImageView ivDriverLicense;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.ivQualificationLicense)
    ImageView ivQualificationLicense;
    @BindView(R2.id.slAuthen)
    ScrollView slAuthen;
    @BindView(R2.id.tvTravelData)
    TextView tvTravelData;
    @BindView(R2.id.tvEmploymentData)
    TextView tvEmploymentData;
    @BindView(R2.id.tvRoadData)
    TextView tvRoadData;
    @BindView(R2.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R2.id.ivDrivingLicense)
    ImageView ivDrivingLicense;
    @BindView(R2.id.ivRoadPermission)
    ImageView ivRoadPermission;
    @BindView(R2.id.tvRoadTransportData)
    TextView tvRoadTransportData;
    @BindView(R2.id.ivRoadTransport)
    ImageView ivRoadTransport;
    private Unbinder unbinder;
    /**
     * Supplies every text and image in the detailed view; if it is null, onCreateView fails on its
     * first getter whenever the user is not pending.
     */
    private AuthenRespVO authenRespVO;

    /**
     * Set only in onAttach from the host context and cleared in onDestroy, which is why onClick
     * checks it before use.
     */
    private Listener listener;

    public AutheningFragment() {
        // Required empty public constructor
    }

    /**
     * The data is stored through the setter rather than in an argument Bundle, so it lives only on
     * this instance; a fragment rebuilt by the empty constructor has none until setAuthenRespVO is
     * called.
     */
    public static AutheningFragment newInstance(AuthenRespVO authenRespVO) {
        AutheningFragment fragment = new AutheningFragment();
        fragment.setAuthenRespVO(authenRespVO);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here makes a host without the interface surface on attach instead of leaving
        // listener null.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and filling happen only the first time; later calls return the cached
        // view as it stands, without rereading authenRespVO or the user's pending flag.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_authening, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // For example, a user still under review sees only tvAuthening, with the title 申请认证
            // and the details hidden, and authenRespVO is never read.
            if (BaseApplication.getInstance().getCurrentUser().isAuthing()) {
                tvAuthening.setVisibility(View.VISIBLE);
                slAuthen.setVisibility(View.GONE);
                tvActionBarTitle.setText("申请认证");
            } else {
                tvAuthening.setVisibility(View.GONE);
                slAuthen.setVisibility(View.VISIBLE);
                tvActionBarTitle.setText("已认证");
                tvUserName.setText(authenRespVO.getFullname());
                tvIdCard.setText(authenRespVO.getIdcard());

                tvExpireData.setText(authenRespVO.getDriverLicenseExpireTime());
                tvTravelData.setText(authenRespVO.getDrivingExpireTime());
                tvEmploymentData.setText(authenRespVO.getQualificationLicenseExpireTime());
                tvRoadData.setText(authenRespVO.getPermitLicenseExpireTime());
                tvCarNumber.setText(authenRespVO.getVehicleNo());
                tvRoadTransportData.setText(authenRespVO.getTransportEndDate());

                loadImage(authenRespVO.getIdcardImg(), ivIdCard);
                loadImage(authenRespVO.getDriverLicenseImg(), ivDriverLicense);
                loadImage(authenRespVO.getPhoto(), ivAvatar);
                loadImage(authenRespVO.getQualificationLicenseImg(), ivQualificationLicense);
                loadImage(authenRespVO.getDrivingImg(), ivDrivingLicense);
                loadImage(authenRespVO.getPermitLicenseImg(), ivRoadPermission);
                loadImage(authenRespVO.getTransportImg(), ivRoadTransport);
            }
        }

        // A reused rootView may still belong to the container of an earlier view creation, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * An empty or null path shows the camera icon without any request; otherwise the path goes
     * through AppFileUtil.getOSSImagePath and is loaded as a bitmap with 4 dp rounded corners,
     * showing the placeholder both while loading and on error.
     */
    private void loadImage(String imgPath, ImageView imageView) {
        if (TextUtils.isEmpty(imgPath)) {
            imageView.setImageResource(R.drawable.icon_camera);
            return;
        }
        GlideApp.with(context).asBitmap()
                .load(AppFileUtil.getOSSImagePath(imgPath))
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(PixAndDpCast.dip2px(context, 4))))
                .into(imageView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding here rather than when the view is destroyed matches the cached rootView: the
        // bound fields stay valid across view recreation until the fragment itself goes, and
        // unbind runs only once per instance, as it must.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The id check means only ivGoBack leads to finishActivity.
     */
    @OnClick(R2.id.ivGoBack)
    void onClick(View view) {
        if (view.getId() == R.id.ivGoBack) {
            if (listener != null) {
                listener.finishActivity();
            }
        }
    }

    /**
     * Passes a fixed service number to callPhone from PermissionFragment, under the
     * contact_customer_service label.
     */
    @OnMobClick("contact_customer_service")
    private void contactService() {
        callPhone("4001234567");
    }

    public void setAuthenRespVO(AuthenRespVO authenRespVO) {
        this.authenRespVO = authenRespVO;
    }

    /**
     * Callbacks the host activity must provide; of these, this fragment calls only finishActivity.
     */
    public interface Listener {
        void finishActivity();

        void switchPreviewFragment(int position);
    }
}
