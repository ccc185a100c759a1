// Stand-in for the sign-in service's login screen (route /login/login), which this tree doesn't
// hold: the user types the name or id of a user that the servers' stand-in (stubs/standin/server)
// knows, that server hands out the user's sign-in answer (id, token, sign, name, avatar) from its
// data, and this screen posts it as the login change event that UserSession keeps.
package standin.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.log.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.main.R;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import xiaofei.library.hermeseventbus.HermesEventBus;

@Route(path = "/login/login")
public class SignInActivity extends Activity {

    interface SignInApi {
        @GET(DataConstant.HOST_PASSPORT + "standin/sign_in")
        Observable<BaseResponse<FZUserAccount>> signIn(@Query("user") String user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText userInput = new EditText(this);
        userInput.setId(android.R.id.edit);
        userInput.setHint("User name or id");
        Button signInButton = new Button(this);
        signInButton.setId(android.R.id.button1);
        signInButton.setText(R.string.login);
        signInButton.setOnClickListener(v -> signIn(userInput.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(userInput);
        layout.addView(signInButton);
        setContentView(layout);
    }

    private void signIn(String user) {
        NetClient.getInstance().getRetrofit().create(SignInApi.class).signIn(user)
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .subscribe(new ApiCallback<BaseResponse<FZUserAccount>>() {
                    @Override
                    public void onSuccess(BaseResponse<FZUserAccount> response) {
                        FZAccountLoginChangeEvent event = new FZAccountLoginChangeEvent(response.data);
                        event.login = true;
                        HermesEventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showToast(msg);
                    }
                });
    }
}
