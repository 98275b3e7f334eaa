package com.selmenia.onlinesadik.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class RegistrationActivityTest {

  /**
   * Phone used for registration; the server's SMS codes are read back by this number.
   */
  private static final String PHONE = "77009998877";

  /** Starts the app without a session and opens registration from the splash buttons. */
  public static Activity openRegistration() throws Exception {
    // The server must be up before launch, because step one's lists and the SMS code come from it.
    AppStart.startServer();
    Activity splash = AppStart.launch().get();
    // Lets the splash screen run before its registration button is tapped.
    AppStart.idle(Duration.ofSeconds(3));
    tap(splash.findViewById(R.id.registrationButton));
    Activity registration = AppStart.follow(splash).get();
    // The system's permission request (location, SMS), which registration starts as it opens.
    Shadows.shadowOf(registration).getNextStartedActivity();
    return registration;
  }

  /**
   * Waits until a step's fragment of that class exists and returns its view.
   */
  private static View step(Activity registration, Class<? extends androidx.fragment.app.Fragment> type)
      throws InterruptedException {
    return AppStart.awaitFragment(registration, type).getView();
  }

  /**
   * Pages count from zero: 0 is step one and 3 is the password step.
   */
  private static void awaitPage(Activity registration, int page) throws InterruptedException {
    ViewPager pager = registration.findViewById(R.id.viewPager);
    AppStart.await(() -> pager.getCurrentItem() == page);
  }

  /** Waits for the row of a search list that shows the text, and taps it. */
  private static void pick(View step, int list, String text) throws InterruptedException {
    RecyclerView rows = step.findViewById(list);
    View[] row = new View[1];
    AppStart.await(() -> {
      AppStart.idle(Duration.ofMillis(100));
      for (int i = 0; i < rows.getChildCount(); i++) {
        if (AppStart.shownTexts(rows.getChildAt(i)).toString().contains(text)) {
          row[0] = rows.getChildAt(i);
        }
      }
      return row[0] != null;
    });
    row[0].performClick();
  }

  /**
   * Half a second of the user's time: the city field reacts to its text only after 150 ms of calm,
   * on its own thread, and races with a search that a tap starts within that time.
   */
  private static void pause() throws InterruptedException {
    // Ten rounds of 50 ms looper idling plus 50 ms of real sleep give 500 ms on both clocks. Both
    // are needed because the city field's work runs on its own thread as well as on the main
    // looper.
    for (int i = 0; i < 10; i++) {
      AppStart.idle(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  /** Taps a view a moment after the last tap, as a user does (the buttons ignore a second tap in a frame). */
  private static void tap(View view) {
    // Idles 300 ms first so that two taps in a row are not taken as one.
    AppStart.idle(Duration.ofMillis(300));
    view.performClick();
  }

  private static void type(View step, int field, String text) {
    ((EditText) step.findViewById(field)).setText(text);
  }

  /** Step 1 from the server's lists: Москва, the «Солнышко» kindergarten, group «Ромашка». */
  private static View fillStepOne(Activity registration, String code) throws InterruptedException {
    View one = step(registration, FirstStepRegistrationFragment.class);
    pause();
    one.findViewById(R.id.city).requestFocus();
    pick(one, R.id.search_results, "МОСКВА");
    pick(one, R.id.address_search_results, "СОЛНЫШКО");
    pick(one, R.id.group_search_results, "РОМАШКА");
    // The agreement box is ticked directly so that only the code can fail the step.
    type(one, R.id.codeGroup, code);
    ((CheckBox) one.findViewById(R.id.agreeCheckBox)).setChecked(true);
    tap(one.findViewById(R.id.next));
    return one;
  }

  /** Step 2, then the phone of step 3, until the SMS code is asked for. */
  private static View stepTwoToSmsCode(Activity registration) throws InterruptedException {
    // Waits for page 1 before touching step two, because `next` on step one answers
    // asynchronously.
    awaitPage(registration, 1);
    View two = step(registration, SecondStepRegistrationFragment.class);
    type(two, R.id.lastNameEditText, "Петрова");
    type(two, R.id.firstNameEditText, "Мария");
    type(two, R.id.patronymicEditText, "Ивановна");
    tap(two.findViewById(R.id.femaleLayout));
    tap(two.findViewById(R.id.next));
    awaitPage(registration, 2);
    View three = step(registration, ThirdStepRegistrationFragment.class);
    // Types the number without its leading digit, 7009998877.
    type(three, R.id.phoneNumberEditText, PHONE.substring(1));
    tap(three.findViewById(R.id.next));
    // The flipper's second child, index 1, is the code entry, which shows once the server has sent
    // the SMS.
    ViewFlipper flipper = three.findViewById(R.id.viewFlipper);
    AppStart.await(() -> flipper.getDisplayedChild() == 1);
    return three;
  }

  /**
   * Closes every shown dialog, not only the matching one, so that no dialog stays open over the
   * next step.
   */
  private static void awaitDialogThenClose(String text) throws InterruptedException {
    AppStart.await(() -> AppStart.dialogTexts().contains(text));
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      dialog.dismiss();
    }
  }

  @Before
  public void forgetEarlierTestsReceivers() {
    // The local broadcast manager is a process-wide singleton; an earlier test's registration
    // screen, never stopped, would still take the SMS code that this test's screen is sent.
    ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
  }

  /**
   * Typing the real code advances to page 3 without a button tap. A matching password then opens
   * the main screen and finishes registration.
   */
  @Test
  public void newParentRegistersInFourStepsAndIsSignedIn() throws Exception {
    Activity registration = openRegistration();
    fillStepOne(registration, "ROM2024");
    View three = stepTwoToSmsCode(registration);
    type(three, R.id.codeEditText, StandInServer.lastSmsCode(PHONE));
    awaitPage(registration, 3);
    View finish = step(registration, FinishStepRegistrationFragment.class);
    type(finish, R.id.inputNewPasswordEditText, "newpass1");
    type(finish, R.id.repeatPasswordEditText, "newpass1");
    tap(finish.findViewById(R.id.next));

    assertTrue(AppStart.follow(registration).get() instanceof MainActivity);
    assertTrue(registration.isFinishing());
  }

  /**
   * Each wrong input is corrected after its error so that the test can go on to the next step.
   */
  @Test
  public void wrongInputAtEachStepShowsItsErrorAndStaysOnTheStep() throws Exception {
    Activity registration = openRegistration();
    ViewPager pager = registration.findViewById(R.id.viewPager);

    View one = fillStepOne(registration, "KOL2024");
    awaitDialogThenClose(registration.getString(R.string.error_house_code));
    assertEquals(0, pager.getCurrentItem());
    type(one, R.id.codeGroup, "ROM2024");
    tap(one.findViewById(R.id.next));

    View three = stepTwoToSmsCode(registration);
    String code = StandInServer.lastSmsCode(PHONE);
    // Picks a code that surely differs from the real one: if the server sent 11111, 22222 is
    // typed, and otherwise 11111.
    type(three, R.id.codeEditText, code.equals("11111") ? "22222" : "11111");
    awaitDialogThenClose("Неверный код подтверждения.");
    assertEquals(2, pager.getCurrentItem());
    type(three, R.id.codeEditText, code);
    awaitPage(registration, 3);

    View finish = step(registration, FinishStepRegistrationFragment.class);
    // A five-letter password must mark the field with the required-field error instead of showing
    // a dialog.
    type(finish, R.id.inputNewPasswordEditText, "short");
    type(finish, R.id.repeatPasswordEditText, "short");
    tap(finish.findViewById(R.id.next));
    assertEquals(registration.getString(R.string.error_field_required),
        String.valueOf(((EditText) finish.findViewById(R.id.inputNewPasswordEditText)).getError()));

    type(finish, R.id.inputNewPasswordEditText, "newpass1");
    type(finish, R.id.repeatPasswordEditText, "newpass2");
    tap(finish.findViewById(R.id.next));
    awaitDialogThenClose("Пароли не совпадают.");
    assertEquals(3, pager.getCurrentItem());
    // No activity may have started, so the failed steps never signed the user in.
    assertNull(Shadows.shadowOf(registration).getNextStartedActivity());
  }

  /**
   * The same service text is sent twice. From a phone-number sender the pager must stay on page 2
   * after a second. From the alphanumeric sender `onlinehome` it must reach page 3 without any
   * dialog.
   */
  @Test
  public void incomingSmsFromTheServiceHandsItsCodeOnAndOthersAreIgnored() throws Exception {
    Activity registration = openRegistration();
    fillStepOne(registration, "ROM2024");
    stepTwoToSmsCode(registration);
    String text = StandInServer.lastSms(PHONE);

    receiveSms("79001234567", text);
    AppStart.idle(Duration.ofSeconds(1));
    assertEquals(2, ((ViewPager) registration.findViewById(R.id.viewPager)).getCurrentItem());

    receiveSms("onlinehome", text);
    awaitPage(registration, 3);
    assertTrue(AppStart.dialogTexts().toString(), AppStart.dialogTexts().isEmpty());
  }

  @Test
  @Config(shadows = AlmatyGeocoder.class)
  public void deviceLocationPicksCountryAndCityAndItsKindergartens() throws Exception {
    // The permission and an enabled network provider must be in place before registration opens,
    // so that the screen can ask for the location.
    Shadows.shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE);
    Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    Location almaty = new Location(LocationManager.NETWORK_PROVIDER);
    almaty.setLatitude(43.24);
    almaty.setLongitude(76.89);

    Activity registration = openRegistration();
    View one = step(registration, FirstStepRegistrationFragment.class);
    EditText city = one.findViewById(R.id.city);
    // The location is fed again on every poll, so an update sent before the screen starts
    // listening is not the only one. The loop ends when the city field reads Алматы.
    AppStart.await(() -> {
      Shadows.shadowOf(locations).simulateLocation(almaty);
      AppStart.idle(Duration.ofMillis(100));
      return city.getText().toString().equals("Алматы");
    });
    // The kindergarten list must then hold Алматы's entries, which shows the city choice was
    // applied.
    pick(one, R.id.address_search_results, "ЖУЛДЫЗ");
  }

  /** The device's geocoder, which names the place of any location as Алматы, Kazakhstan. */
  @Implements(Geocoder.class)
  public static class AlmatyGeocoder {
    /**
     * Ignores its arguments and always returns one address, with country code KZ and locality
     * Алматы.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(new Locale("ru", "RU"));
      address.setCountryCode("KZ");
      address.setLocality("Алматы");
      return Collections.singletonList(address);
    }
  }

  /** Delivers an incoming SMS to the app, as the phone does (one 3GPP SMS-DELIVER PDU, UCS-2 text). */
  private static void receiveSms(String sender, String text) {
    ByteArrayOutputStream pdu = new ByteArrayOutputStream();
    pdu.write(0x00); // no service centre address
    pdu.write(0x04); // SMS-DELIVER
    // Sender characters are packed as 7-bit septets. Ten characters such as `onlinehome` take 70
    // bits, so (70 + 7) / 8 = 9 bytes.
    byte[] packed = new byte[(sender.length() * 7 + 7) / 8];
    for (int i = 0; i < sender.length(); i++) {
      int bit = i * 7;
      int septet = sender.charAt(i) & 0x7f;
      // The cast keeps the septet's low bits that fit in this byte. For `i` = 1, bit 7 puts the
      // septet's lowest bit at the top of byte 0.
      packed[bit / 8] |= (byte) (septet << (bit % 8));
      // At offsets 0 and 1 a septet fits in one byte. From offset 2 up, its high bits spill into
      // the next byte; at offset 7, `septet >> 1` fills byte 1.
      if (bit % 8 > 1) {
        packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
      }
    }
    // The length is counted in semi-octets: for ten characters, (70 + 3) / 4 = 18, and for the
    // eleven-digit number, (77 + 3) / 4 = 20.
    pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
    pdu.write(0xD0); // alphanumeric sender
    pdu.write(packed, 0, packed.length);
    pdu.write(0x00); // protocol
    pdu.write(0x08); // UCS-2
    pdu.write(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
    // The length byte that follows counts bytes, which for UTF-16 text is twice the number of
    // characters.
    byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
    pdu.write(body.length);
    pdu.write(body, 0, body.length);
    Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
        .putExtra("pdus", new Object[] {pdu.toByteArray()})
        .putExtra("format", "3gpp");
    RuntimeEnvironment.getApplication().sendBroadcast(sms);
  }
}
