/*
 * Checks ContactRingtone.setMessageRingtone against a contacts provider registered in Robolectric:
 * the tone string lands in the sec_custom_alert column for contacts whose column is empty or holds
 * a string, while a contact whose column holds an integer makes the call throw and keeps its
 * value.
 */
package app.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.provider.ContactsContract;
import device.ContactsProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact message tone (set and reset): written only into a vendor column that holds a string or nothing. */
@RunWith(RobolectricTestRunner.class)
public class ContactRingtoneTest {

    @Test
    public void messageToneGoesIntoTheVendorColumnOrFails() {
        // setupContentProvider registers ContactsProvider under the contacts authority, so the
        // application's content resolver reaches it.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        long ann = contacts.add("Ann", null, "content://media/internal/audio/media/7", "555-2");
        long bob = contacts.add("Bob", null, null, "555-3");
        // The third contact gets an integer 7 in sec_custom_alert on the next line, giving the
        // non-string case the class must refuse.
        long cid = contacts.add("Cid", null, null, "555-4");
        contacts.contact(cid).put("sec_custom_alert", 7);
        Context context = RuntimeEnvironment.getApplication();
        new ContactRingtone("Ann", null, ann).setMessageRingtone(context, "content://tone/1");
        assertEquals("content://tone/1", contacts.contact(ann).getAsString("sec_custom_alert"));
        new ContactRingtone("Bob", null, bob).setMessageRingtone(context, "content://tone/1");
        assertEquals("content://tone/1", contacts.contact(bob).getAsString("sec_custom_alert"));
        // The integer column must make setMessageRingtone throw; fail() marks the test failed if
        // the call returns.
        try {
            new ContactRingtone("Cid", null, cid).setMessageRingtone(context, "content://tone/1");
            fail();
        } catch (Exception e) {
            assertEquals("Can't set custom message ringtone", e.getMessage());
        }
        // The refused call leaves the stored integer 7 untouched.
        assertEquals(Integer.valueOf(7), contacts.contact(cid).getAsInteger("sec_custom_alert"));
    }
}
