/*
 * Shows the outcome of joining a class, using three arguments from the caller: a "role" int, an
 * "accounts" string list and a "schoolInfo" string. onCreateView inflates the layout and binds the
 * fields, then bindData shows exactly one of two layouts. onDestroyView releases the bindings.
 * With accounts, the account layout lists them one per line, with phone numbers partly masked.
 * Without accounts, the no-account layout shows a success message built from the school text.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;

/**
 * 加入班级的结果页
 */
public class RegisterResultFragment extends BaseFragment {
    @Bind(R.id.result_account)
    View mAccountLayout;
    @Bind(R.id.result_noAccount)
    View mNoAccountLayout;
    @Bind(R.id.account_title)
    TextView accountTitle;
    @Bind(R.id.account_content)
    TextView accountContent;
    @Bind(R.id.account_tag)
    TextView accountTag;
    @Bind(R.id.noAccount_content)
    TextView noAccountContent;
    ArrayList<String> accounts;
    UserRole role;
    String tagText,schoolInfo;
    String roleTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);
        bindData();
        return rootView;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_join_class_result, null);
    }


    private void bindData() {
        // getArguments() must be non-null here, because all three reads below use it. Any role
        // other than Parent, including an unknown value, gets the teacher wording and tag.
        role = UserRole.findByValue(getArguments().getInt("role"));
        roleTitle = role == UserRole.Parent ? "家长" : "老师";
        tagText = role == UserRole.Parent ? "孩子的学习信息" : "班级信息";
        accounts = getArguments().getStringArrayList("accounts");
        schoolInfo = getArguments().getString("schoolInfo");
        // A null or empty list takes the else branch, so one layout is shown and the other hidden
        // in either case.
        if (CollectionUtils.isNotEmpty(accounts)) {
            mAccountLayout.setVisibility(View.VISIBLE);
            accountTitle.setText(String.format(getString(R.string.join_class_number_title), roleTitle));
            StringBuilder builder = new StringBuilder();
            for (String account : accounts) {
                // Puts a newline before every entry after the first, so ["a", "b"] becomes "a\nb".
                if (accounts.indexOf(account) != 0)
                    builder.append("\n");
                // 手机号中间四位打码显示
                if (InputValidator.isPhoneNumber(account)) {
                    // Keeps characters 0-2 and 7-10 of a value that passes isPhoneNumber, so
                    // "13800001234" becomes "138-XXXX-1234".
                    builder.append(account.substring(0, 3));
                    builder.append("-XXXX-");
                    builder.append(account.substring(7, 11));
                } else {
                    builder.append(account);
                }
            }

            accountContent.setText(builder.toString());
            // The tag line names what the accounts give access to: the child's learning
            // information for Parent, the class information otherwise.
            accountTag.setText(String.format(getString(R.string.join_class_number_tag), tagText));
            mNoAccountLayout.setVisibility(View.GONE);
        } else {
            mAccountLayout.setVisibility(View.GONE);
            mNoAccountLayout.setVisibility(View.VISIBLE);
            noAccountContent.setText(String.format(getString(R.string.join_class_success_result),schoolInfo));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
