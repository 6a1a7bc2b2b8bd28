/*
 * Report form. newInstance stores the type and bean in arguments, initBundle restores them,
 * initView binds the reason group and description field, and the submit listener calls onSubmit.
 * onSubmit builds a ComplainIncrease pack, sends it as an XML request and adds it to
 * RequestManager with this fragment. ComplainIncreaseCallback then calls onSubmitSuccess, which
 * toasts and finishes the host activity.
 */
package com.ixdarix.knowchat.group.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.network.RequestSender;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.ComplainIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.ComplainIncreaseToPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 举报：原因必选，说明可空；提交成功后关闭页面
 */
public class ComplainFragment extends BasicFragment {

    /**
     * Argument keys shared by newInstance and initBundle.
     */
    private static final String KEY_TYPE = "key_complain_type";
    private static final String KEY_BEAN = "key_complain_bean";

    private ComplainType mType;
    private NormalComplainBean mBean;
    private RadioGroup mRgReason;
    private EditText mEtDesc;

    public static ComplainFragment newInstance(ComplainType type, NormalComplainBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_TYPE, type);
        args.putSerializable(KEY_BEAN, bean);
        ComplainFragment fragment = new ComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_complain;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mType = (ComplainType) bundle.getSerializable(KEY_TYPE);
        mBean = (NormalComplainBean) bundle.getSerializable(KEY_BEAN);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRgReason = (RadioGroup) rootView.findViewById(R.id.rg_complain_reason);
        mEtDesc = (EditText) rootView.findViewById(R.id.et_complain_desc);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRootView.findViewById(R.id.btn_complain_submit).setOnClickListener(new ComplainSubmitClickListener(this));
    }

    /**
     * 提交举报
     */
    final void onSubmit() {
        int checkedId = mRgReason.getCheckedRadioButtonId();
        // NO_ID means no reason is checked, so the user gets a toast and nothing is sent.
        if (checkedId == View.NO_ID) {
            ToastUtils.show(getActivity(), "请选择举报原因");
            return;
        }
        ComplainIncreaseOnPack onPack = new ComplainIncreaseOnPack();
        // The member, informed-party and report IDs come from the bean, and the type's code names
        // the content kind, e.g. VIDEO sends "Video".
        onPack.setMemberID(mBean.getMemberId());
        onPack.setBeInformer(mBean.getBeInformer());
        onPack.setReportID(mBean.getReportId());
        onPack.setComplainType(mType.getCode());
        // The reason sent is the visible label of the checked radio button, so editing the layout
        // text changes the value the server receives.
        onPack.setReason(((RadioButton) mRootView.findViewById(checkedId)).getText().toString());
        // The description may be empty after trimming and is sent as is.
        onPack.setDescription(mEtDesc.getText().toString().trim());
        Request request = RequestSender.sendXmlRequest(ServiceUrls.getUrl("ComplainIncrease"), onPack.getXml(),
                new ComplainIncreaseCallback(this, ComplainIncreaseToPack.class, onPack.getRequestCode()));
        // The request is added together with this fragment, pairing the two inside RequestManager.
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * Reached only through ComplainIncreaseCallback, after it has checked that getActivity is
     * non-null.
     */
    final void onSubmitSuccess() {
        ToastUtils.show(getActivity(), "举报成功，我们会尽快处理");
        getActivity().finish();
    }
}
