/*
 * Lets a signed-in user replace their password. Typing in the new-password field enables or
 * disables the confirm button by length, and the eye button switches the field between shown and
 * hidden text. Confirm checks the input locally, then sends the account name, old password, new
 * password and optional captcha text through TWLoginManager.changePwd. A failure shows the server
 * message and may reveal and reload the captcha row, whose text is then sent on the next attempt.
 * On success the user is logged out, an account update is posted and the login screen replaces
 * this one.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.model.AccountUpdateEvent;
import com.qualatec.cloudcampus.model.LogoutEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.InputValidator;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.listener.RefreshValidateCodeListener;

import org.greenrobot.eventbus.EventBus;

import logging.core.Logger;

public class ChangePswActivity extends TitleActivity {
	/**
	 * Used both to enable the confirm button and to reject a short new password; the upper bound
	 * of 16 is checked inline in confirmPsw.
	 */
	private static final int minPswLength = 6;

	@Bind(R.id.old_psw)
	EditText oldPsw;
	@Bind(R.id.newpsw)
	EditText newPsw;
	@Bind(R.id.ic_eye_imgbtn)
	ImageButton mImgViewEye;// 显示密码
	@Bind(R.id.confirm_psw)
	Button confirmPsw; //确认修改密码button

	/**
	 * Flipped before it is read in showPassword, so the first tap sets it to false and applies the
	 * hidden input type.
	 */
	private boolean passwordVisible = true;

	//***************************登录验证码*****************//
	@Bind(R.id.edit_login_validate)
	EditText mEtValidateCode;
	@Bind(R.id.login_validate_layout)
	View mValidateLayout;
	@Bind(R.id.img_validateCode)
	ImageView mValidateCodeImgView;

	private String TAG = ChangePswActivity.class.getSimpleName();

	@Override
	public void onInitTitle() {
		setTitleID(R.string.set_newpsw);
		setBackBtn();
	}

	@Override
	public int getContentView() {
		return R.layout.activity_changepsw;
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
	}

	@Override
	public void onInitView() {
		//点击刷新验证码
		mValidateCodeImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TWLoginManager.refreshValidateCode(new RefreshValidateCodeListener() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						if(null != bitmap){
							mValidateCodeImgView.setImageBitmap(bitmap);
						}
					}
					@Override
					public void onFailure(int errorCode, String errorMsg) {
						Toast.makeText(ChangePswActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});

		newPsw.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Runs after every edit, so the button tracks the current length: 5 characters disable
			// it and the 6th enables it. No trimming happens here, so spaces count.
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() >= minPswLength) {
					setConfirmEnabled(true);
				} else {
					setConfirmEnabled(false);
				}
			}

		});
	}

	private void setConfirmEnabled(boolean enabled) {
		confirmPsw.setEnabled(enabled);
	}

	/**
	 * 切换显示密码
	 */
	@OnClick(R.id.ic_eye_imgbtn)
	public void showPassword(View v) {
		passwordVisible = !passwordVisible;
		if (passwordVisible) {
			// 显示为普通文本
			newPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			mImgViewEye.setImageResource(R.drawable.login_eye_press);
		} else {
			// 显示为密码文本
			newPsw.setInputType(129);
			mImgViewEye.setImageResource(R.drawable.login_eye_nor);
		}
		// Puts the cursor after the last character once the input type has changed.
		newPsw.setSelection(newPsw.getText().length());
	}

	@OnClick(R.id.confirm_psw)
	public void confirmPsw(View view){
		String old_pswText = oldPsw.getText().toString().trim();
		String newpsw_Text = newPsw.getText().toString().trim();

		if (TextUtils.isEmpty(old_pswText)) {
			//当旧密码框为空时则提示用户输入旧密码
			ToastUtils.showToast(R.string.login_old_password);
		} else if (!InputValidator.isValidPassword(newpsw_Text)  || newpsw_Text.length() < minPswLength || newpsw_Text.length() > 16) {
			//当新密码格式不正确时则提示用户输入6-16位的密码
			ToastUtils.showToast(R.string.format_dialog_txt);
			newPsw.setText("");
		}else if (TextUtils.isEmpty(newpsw_Text)) {
			//当新密码框为空时则提示用户输入新密码
			ToastUtils.showToast(R.string.login_new_password);
		} else {
				String vildcode = "";
				// Captcha text is read only while its row is visible; otherwise an empty string is
				// sent.
				if (mValidateLayout.getVisibility() == View.VISIBLE) {
					vildcode = mEtValidateCode.getText().toString();
				}
				TWLoginManager.changePwd(new CommonListener() {
					@Override
					public void onSuccess() {
						ToastUtils.showToast((CharSequence) "修改密码成功");
						// The logout event is posted and the account cleared before loadConfig
						// opens login and finishes this screen.
						EventBus.getDefault().post(new LogoutEvent(true));
						AccountManager.getInstance().logout();
						loadConfig();
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						// An IllegalStateException from the UI calls below is only logged, so a
						// callback arriving after the screen is gone does not crash.
						try {
							DialogUtils.showDialog(ChangePswActivity.this, null, errorMsg);
							// Codes 1 and 2 reveal the captcha row, so later attempts include its
							// text.
							if (errorCode == 1 || errorCode == 2) {
								mValidateLayout.setVisibility(View.VISIBLE);
							}
							if (errorCode == 10) {
								//清空原始密码框
								oldPsw.setText("");
							}
							// Whenever the row is visible after a failure, the image is reloaded
							// from TWLoginManager.getValidatePic.
							if (mValidateLayout.getVisibility() == View.VISIBLE) {
								mValidateCodeImgView.setImageBitmap(TWLoginManager.getValidatePic());
							}
						} catch (IllegalStateException e) {
							Logger.error("Activity has been destroy");
						}
					}
				}, AccountManager.getInstance().getAccountName(), old_pswText, newpsw_Text, vildcode);
		}
	}

	/**
	 * Posts that account data changed, opens login, then finishes this activity so Back does not
	 * return to it.
	 */
	private void loadConfig() {
		EventBus.getDefault().post(new AccountUpdateEvent());
		ActivityNavigator.openLogin((Context) this);
		finish();
	}
}
