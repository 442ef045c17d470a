/*
 * Drives the promotion form screen under Robolectric. Each test serves a form's JSON for a promo
 * code through the PagesServer superclass, opens MavsV2PromoActivity with that code in PROMO_CODE,
 * waits for the text fields, then fills and submits the form. Each kind of control lands in its
 * own layout (tv_title, ll_data_column, ll_checkboxes, ll_btn_layout, ll_links), and the helpers
 * index into those layouts. Posted bodies are read back per path, and dialogs and started screens
 * are read through Robolectric's shadows.
 */
package com.zalverix.mavs.webmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.promotions.MavsV2PromoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The promotion form: built from the form service, posted to the campaign service, thanks, and a refused field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PromotionFormTest extends PagesServer {

    /**
     * The screen opened by openForm, which fill and the first two tests read.
     */
    private MavsV2PromoActivity form;
    private LinearLayout fields;

    @Before
    public void openForm() throws Exception {
        // Only the textbox and email controls are expected in ll_data_column, as the count of 2
        // below shows, so their order here fixes fill's indexes: child 0 is First Name and child 1
        // is Email.
        serve("api/promotions/form/SUMMER.json", "{\"success\":\"true\",\"data\":["
                + "{\"controlType\":\"label\",\"label\":\"Summer Sweepstakes\",\"type\":\"formtitle\"},"
                + "{\"controlType\":\"textbox\",\"label\":\"First Name\",\"type\":\"text\"},"
                + "{\"controlType\":\"email\",\"label\":\"Email\",\"type\":\"text\"},"
                + "{\"controlType\":\"checkbox\",\"label\":\"I accept the rules\",\"type\":\"checkbox\"},"
                + "{\"controlType\":\"submit\",\"label\":\"Enter\",\"type\":\"button\"}]}");
        register();
        Intent promo = new Intent(RuntimeEnvironment.getApplication(), MavsV2PromoActivity.class).putExtra("PROMO_CODE", "SUMMER");
        form = Robolectric.buildActivity(MavsV2PromoActivity.class, promo).setup().get();
        fields = form.findViewById(R.id.ll_data_column);
        // The form is built only after its JSON arrives, so the fields are touched only once both
        // text inputs exist. The title check then shows that the formtitle label went to tv_title
        // and not into the column.
        await(() -> fields.getChildCount() == 2);
        assertEquals("Summer Sweepstakes", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Fills and submits in one step. The refusal test reads the field's error right after this
     * returns, so validation runs within the click.
     */
    private void fill(String firstName) {
        ((EditText) fields.getChildAt(0)).setText(firstName);
        ((EditText) fields.getChildAt(1)).setText("sam@team.example");
        ((CheckBox) ((LinearLayout) form.findViewById(R.id.ll_checkboxes)).getChildAt(0)).setChecked(true);
        ((LinearLayout) form.findViewById(R.id.ll_btn_layout)).getChildAt(0).performClick();
    }

    @Test
    public void filledFormIsPostedUnderItsLabelsAndThanked() throws Exception {
        fill("Sam");

        // Waits for the thanks dialog before reading the body. The posted keys are the controls'
        // labels, and PromoID carries the intent's code.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JSONObject posted = new JSONObject(server.bodies("/api/promotions/campaign").get(0));
        assertEquals("SUMMER", posted.getString("PromoID"));
        assertEquals("Sam", posted.getString("First Name"));
        assertEquals("sam@team.example", posted.getString("Email"));

        // the thanks' OK goes back to the main screen
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click queued on the main thread, then looks for the
        // started HomeActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(started(form, HomeActivity.class));
    }

    @Test
    public void aFieldShorterThanTwoCharactersIsRefusedAndNothingIsSent() throws Exception {
        fill("");

        EditText firstName = (EditText) fields.getChildAt(0);
        // The empty first name is refused with an error on the field itself. The button stays
        // enabled and no campaign post is made.
        assertEquals("This field must contain 2 or more valid characters", firstName.getError().toString());
        Button enter = (Button) ((LinearLayout) form.findViewById(R.id.ll_btn_layout)).getChildAt(0);
        assertTrue(enter.isEnabled());
        assertFalse(requested("POST", "/api/promotions/campaign"));
    }

    /**
     * Opens a form for another promo code without waiting, so callers wait for the child count
     * they expect.
     */
    private MavsV2PromoActivity open(String promoCode, String data) throws Exception {
        serve("api/promotions/form/" + promoCode + ".json", "{\"success\":\"true\",\"data\":[" + data + "]}");
        Intent promo = new Intent(RuntimeEnvironment.getApplication(), MavsV2PromoActivity.class).putExtra("PROMO_CODE", promoCode);
        return Robolectric.buildActivity(MavsV2PromoActivity.class, promo).setup().get();
    }

    @Test
    public void aFormWithoutACheckboxIsPosted() throws Exception {
        MavsV2PromoActivity noBox = open("NOBOX", "{\"controlType\":\"textbox\",\"label\":\"First Name\",\"type\":\"text\"},"
                + "{\"controlType\":\"submit\",\"label\":\"Enter\",\"type\":\"button\"}");
        LinearLayout noBoxFields = noBox.findViewById(R.id.ll_data_column);
        // One textbox gives one child, and the submit still posts although the form has no
        // checkbox.
        await(() -> noBoxFields.getChildCount() == 1);
        ((EditText) noBoxFields.getChildAt(0)).setText("Sam");
        ((LinearLayout) noBox.findViewById(R.id.ll_btn_layout)).getChildAt(0).performClick();

        await(() -> requested("POST", "/api/promotions/campaign"));
        assertEquals("Sam", new JSONObject(server.bodies("/api/promotions/campaign").get(0)).getString("First Name"));
    }

    @Test
    public void eachTermsLinkOfAFormWithoutTextFieldsIsNamedByItsOwnPipes() throws Exception {
        // The label marks each link as |name|(address). ll_links gets three children, and the
        // first and third show the piped names without their addresses.
        MavsV2PromoActivity terms = open("TERMS", "{\"controlType\":\"checkbox\",\"label\":\"|Rules|(https://team.example/rules)"
                + " and |Privacy|(https://team.example/privacy)\",\"type\":\"checkbox\"},"
                + "{\"controlType\":\"submit\",\"label\":\"Enter\",\"type\":\"button\"}");
        LinearLayout links = terms.findViewById(R.id.ll_links);
        await(() -> links.getChildCount() == 3);

        assertEquals("Rules", ((TextView) links.getChildAt(0)).getText().toString());
        assertEquals("Privacy", ((TextView) links.getChildAt(2)).getText().toString());
    }
}
