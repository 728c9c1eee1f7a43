/*
 * Shows the first screen with sign-up and login entries and guards Back with an exit prompt.
 * Tapping login finishes this activity before opening the login screen, while tapping sign-up
 * opens the sign-up screen and leaves this one in place.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.screen.signup.SignUpActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class StartScreenActivity extends AppCompatActivity {

	@BindView(R.id.text_startSignUp)
	TextView signUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_start_screen);
		ButterKnife.bind(this);

		// Hidden right after binding, so its sign-up click handler only fires if the view is made
		// visible again.
		signUp.setVisibility(View.GONE);
	}

	@OnClick(R.id.text_startSignUp)
	void onClickStartSignUp() {
		startActivity(new Intent(this, SignUpActivity.class));
	}

	@OnClick(R.id.text_startLogin)
	void onClickStartLogin() {
		startLoginActivity();
	}

	@Override
	public void onBackPressed() {
		// Back never closes this activity directly; it always asks first.
		exitConformationDialog();
	}

	private void startSignUpActivity() {
		finish();
		Intent intent = new Intent(StartScreenActivity.this, SignUpOneActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void startLoginActivity() {
		// Finishing before starting keeps this screen from being left under the login screen.
		finish();
		Intent intent = new Intent(StartScreenActivity.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * "Yes" sends the user to the home screen through an ACTION_MAIN/CATEGORY_HOME intent, which
	 * backgrounds the app without finishing this activity. "No", or a tap outside the dialog (it
	 * is cancelable), just closes the prompt.
	 */
	private void exitConformationDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.alert_sure_exit_app));
		builder.setCancelable(true);

		builder.setPositiveButton(getString(R.string.alert_btn_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
					}
				});

		builder.setNegativeButton(getString(R.string.alert_btn_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder.create();
		alert11.show();
	}
}
