/*
 * Runs the interview guidance screen. onCreate binds the views, fills the form from the session,
 * and starts loading success stories into a horizontal list. Submitting checks five fields in
 * order, builds a JSON body and sends it with the session's connection key and user id.
 * progressDialog stays up until InterviewGuidanceCallback handles the reply. Both callbacks
 * receive this activity and work on its public fields, so those fields are set before any request
 * goes out.
 */
package app.prinefen.livestreaming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SuccessStoriesAdapter;
import app.callbacks.InterviewGuidanceCallback;
import app.callbacks.SuccessStoriesCallback;
import app.network.ApiClient;
import app.prinefen.livestreaming.R;
import app.session.SessionManager;
import app.util.LoadingDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Interview guidance screen. It lists the success stories (SuccessStoriesCallback fills
 * upscRecyclerView) and sends the guidance form with the stored session's connection key and user
 * id.
 */
public class InterviewGuidance extends AppCompatActivity {

    /**
     * Created once in onCreate and reused for every submit. InterviewGuidanceCallback dismisses it
     * on each reply or failure.
     */
    public LoadingDialog progressDialog;
    public SuccessStoriesAdapter successStoriesAdapter;
    public RecyclerView upscRecyclerView;
    public SessionManager sessionManager;
    /**
     * Read once in onCreate. It supplies the pre-filled values and the connection key and user id
     * for both requests.
     */
    public HashMap<String, String> userData;
    public EditText name, email, mono, city, message;
    public Button submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they would return
        // null otherwise.
        setContentView(R.layout.activity_interview_guidance);

        sessionManager = new SessionManager(InterviewGuidance.this);
        userData = sessionManager.getUserDetails();
        // Created before submit can be tapped, since the click handler shows it.
        progressDialog = new LoadingDialog(InterviewGuidance.this);

        upscRecyclerView = findViewById(R.id.upscRecyclerView);
        // Horizontal and not reversed, so the stories scroll sideways starting from the left.
        upscRecyclerView.setLayoutManager(new LinearLayoutManager(InterviewGuidance.this, RecyclerView.HORIZONTAL, false));

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mono = findViewById(R.id.mono);
        city = findViewById(R.id.city);
        message = findViewById(R.id.message);
        submit = findViewById(R.id.submit);

        // The form starts with the logged-in user's details.
        name.setText(userData.get("name"));
        email.setText(userData.get("email"));
        mono.setText(userData.get("mobile"));
        city.setText(userData.get("city"));

        // SuccessStoriesCallback does not touch progressDialog, so no dialog is shown for this
        // load.
        ApiClient.getApi()
                .get_success_stories(userData.get("connection_key"), userData.get("user_id"))
                .enqueue(new SuccessStoriesCallback(InterviewGuidance.this));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so any edits to the pre-filled
                // values are what gets sent.
                String name_txt = name.getText().toString();
                String email_txt = email.getText().toString();
                String mobile = mono.getText().toString();
                String city_txt = city.getText().toString();
                String message_txt = message.getText().toString();

                // Checks run top to bottom and stop at the first failure, so one tap gives at most
                // one message and no request.
                if (!ApiClient.isValidText(name_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidEmail(email_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid email", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidMobile(mobile)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter valid mobile no", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidText(city_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter City", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (!ApiClient.isValidText(message_txt)) {
                    try {
                        Toast.makeText(getApplicationContext(), "Please enter message", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else {

                    // Starts as an empty object, so if building the JSON below fails, the request
                    // still goes out with an empty body.
                    JsonObject apiRequest = new JsonObject();

                    JSONObject jsonObject = new JSONObject();
                    try {

                        jsonObject.put("api_key", "YOUR_API_KEY");
                        jsonObject.put("name", name_txt);
                        jsonObject.put("email", email_txt);
                        jsonObject.put("mobilenumber", mobile);
                        jsonObject.put("city", city_txt);
                        jsonObject.put("message", message_txt);

                        // The org.json object is turned into a Gson JsonObject by printing it and
                        // parsing it again, because the request takes a Gson type.
                        apiRequest = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

                    } catch (JSONException e) {
                        // put throws JSONException only for a null key or a non-finite number.
                        // Neither occurs with these string values, so this path is not expected to
                        // run.
                        e.printStackTrace();
                    }

                    // InterviewGuidanceCallback dismisses the dialog and shows the server's message.
                    progressDialog.show();

                    // Each tap that passes the checks sends its own request, with a new
                    // InterviewGuidanceCallback holding this activity.
                    ApiClient.getApi()
                            .interviewGuidance(apiRequest, userData.get("connection_key"), userData.get("user_id"))
                            .enqueue(new InterviewGuidanceCallback(InterviewGuidance.this));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window. The field is kept,
        // because InterviewGuidanceCallback may still dismiss it when a late reply arrives.
        progressDialog.dismiss();
    }
}
