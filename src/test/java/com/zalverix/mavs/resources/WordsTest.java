/*
 * Parses every layout XML file under src/main/res/layout with a namespace-aware DOM parser. It
 * collects, as "file id", each Button or Switch that has no non-empty text and that no element
 * names through android:labelFor, and that list must come out empty. It then resolves a fixed set
 * of account-screen message strings and requires each to read as a sentence.
 */
package com.zalverix.mavs.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.zalverix.mavs.AnalyticsSampleApp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Words on the controls of the layouts, and the messages the account screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class WordsTest {

    /**
     * The android: namespace URI. The parser is namespace aware, so getAttributeNS needs it, and
     * it returns "" when an attribute is absent.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @After
    public void stop() {
        // the app's onCreate starts Koin, which outlives the test's sandbox
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void everyButtonAndSwitchHasWordsAndTheMessagesAreSentences() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        List<String> blank = new ArrayList<>();
        // The relative path resolves against the working directory, so the test expects to run
        // from the module folder. If that folder is missing, listFiles returns null and the loop
        // throws a NullPointerException.
        for (File layout : new File("src/main/res/layout").listFiles()) {
            Document doc = factory.newDocumentBuilder().parse(layout);
            Set<String> labelled = new HashSet<>();
            NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                // labelFor names an id as "@id/x" while the control declares it as "@+id/x", so
                // the reference is rewritten to compare equal to the control's id attribute.
                labelled.add(((Element) all.item(i)).getAttributeNS(ANDROID, "labelFor").replace("@id/", "@+id/"));
            }
            // Only elements whose tag is exactly Button or Switch are checked.
            for (String control : new String[] {"Button", "Switch"}) {
                NodeList views = doc.getElementsByTagName(control);
                for (int i = 0; i < views.getLength(); i++) {
                    Element view = (Element) views.item(i);
                    String text = view.getAttributeNS(ANDROID, "text"), id = view.getAttributeNS(ANDROID, "id");
                    // A @string/ reference is resolved after dropping its 8-character prefix, so
                    // "@string/ok" looks up "ok", and its text must not be empty. Literal text
                    // only has to be non-empty. An unknown name gives identifier 0, and getString
                    // then throws.
                    boolean words = text.startsWith("@string/")
                            ? !res.getString(res.getIdentifier(text.substring(8), "string", pkg)).isEmpty() : !text.isEmpty();
                    if (!words && !labelled.contains(id)) blank.add(layout.getName() + " " + id);
                }
            }
        }
        // Comparing with an empty list makes a failure print every offending file and id.
        assertEquals(new ArrayList<String>(), blank);

        for (String message : new String[] {"warningLoginEmptyEmail", "warningLoginInvalidEmailAlert", "warningFirstName",
                "warningLastName", "warningZip", "warningZipLength", "warningEmptyPassword", "warningInvalidPassword",
                "warningCOnfirmPassword", "warningEmptyConfirmPassword", "warningInvalidConfirmPassword",
                "warningLoginEmptyFirstName", "warningLoginEmptyLastName", "WeCouldNotSignYouInInvalidCredentials",
                "WeCouldNotSignYouInNoInternet", "WeCouldNotChangeYourPassword", "no_internet_connection",
                "server_error_message", "something_went_wrong", "google_sing_in_failed", "logout_alert_title"}) {
            String text = res.getString(res.getIdentifier(message, "string", pkg));
            // Fails if a string's text is just its own resource name.
            assertNotEquals(message, text);
            // Requires a capital first letter, no underscore, at least one space and a final
            // period or question mark. "No internet connection." passes, while "No connection" and
            // "no_internet_connection" fail.
            assertTrue(message + ": " + text, text.matches("[A-Z][^_]* [^_]*[.?]"));
        }
    }
}
