/*
 * Robolectric tests that build the activity afresh before each test and drive it the way a user
 * would. They type into fields, switch tabs, select spinner entries and fire menu items through
 * private helpers, then read back the text views or the most recent alert dialog. The only shared
 * state is the activity field, which the @Before method replaces before each test, so typed values
 * never carry over between tests. Most assertions look for fragments of the results text rather
 * than the whole string.
 */
package quareVio.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Each job of the app as a user meets it, on W14X74 with E 29000, Fy 50, Cb 1, L 240, Lb 120,
 * w 0.1 and L/360 unless a test changes them. Expected figures are worked by hand from the AISC
 * 13th edition: rts = √(Iy·ho/2Sx) = 2.833 in, Lp = 105.12 in, Lr = 372.84 in, Mp = Fy·Zx = 6300
 * kip-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuareVioActivityTest {
	private QuareVioActivity activity;
	
	@Before
	public void open() {
		// setup() takes the activity through create, start and resume, so the views and their
		// default figures exist before any test touches them.
		activity = Robolectric.buildActivity(QuareVioActivity.class).setup().get();
	}
	
	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}
	
	/**
	 * The assertions that follow read the output right after setText, so they rely on the activity
	 * recomputing while the text change is being dispatched.
	 */
	private void type(int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}
	
	private void openTab(int index) {
		((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTab(index);
	}
	
	/**
	 * TabHost ignores a switch to the tab that is already current, so going to tab 0 first makes
	 * sure the change to the results tab is always delivered and the check is rerun.
	 */
	private String results() {
		openTab(0);
		openTab(2);
		return text(R.id.txtResult).getText().toString();
	}
	
	/**
	 * The loop checks every entry, and a label that is not in the list leaves the selection
	 * unchanged without failing.
	 */
	private void pickShape(String label) {
		Spinner spinner = (Spinner) activity.findViewById(R.id.shapes);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(label)) {
				spinner.setSelection(i);
			}
		}
		// Spinner selection callbacks are posted to the main looper rather than called inside
		// setSelection, so the looper is drained before the test reads the properties.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Top-level items and one level of submenus are searched, and the last item whose title
	 * matches wins.
	 */
	private void clickMenu(String title) {
		activity.openOptionsMenu();
		Menu menu = shadowOf(activity).getOptionsMenu();
		MenuItem found = null;
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().equals(title))
				found = item;
			if (item.hasSubMenu())
				for (int j = 0; j < item.getSubMenu().size(); j++)
					if (item.getSubMenu().getItem(j).getTitle().equals(title))
						found = item.getSubMenu().getItem(j);
		}
		// Naming the title in the failure message shows which menu entry was missing.
		assertNotNull(title, found);
		menu.performIdentifierAction(found.getItemId(), 0);
	}
	
	private String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// This assumes the dialog's content is a ScrollView whose first child is a TextView; any
		// other layout fails the cast.
		ScrollView view = (ScrollView) shadowOf(dialog).getView();
		return ((TextView) view.getChildAt(0)).getText().toString();
	}
	
	private String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}
	
	@Test
	public void opensWithThreeTabsAndTheFirstRequiredForces() {
		// Robolectric's TabHost keeps the tabs in its shadow rather than in the TabWidget.
		ShadowTabHost tabs = shadowOf((TabHost) activity.findViewById(R.id.tabhost));
		for (String label : new String[] {"Input", "Properties", "Results"}) {
			ShadowTabHost.ShadowTabSpec tab = shadowOf(tabs.getSpecByTag(label));
			assertEquals(label, tab.getIndicatorLabel());
			assertNotNull(tab.getIndicatorIcon());
		}
		assertEquals("29000", text(R.id.elasticModulus).getText().toString());
		assertEquals("360", text(R.id.deflectionLimit).getText().toString());
		// With w = 0.1 and L = 240, V = wL/2 = 12 and M = wL²/8 = 0.1·57600/8 = 720.
		assertEquals("\nV = 12 kip\nM = 720 kip-in", text(R.id.txtRequiredForces).getText().toString());
	}
	
	@Test
	public void typingRecomputesRequiredForcesAndAnEmptyFieldPrompts() {
		type(R.id.uniformLoad, "0.2");
		// Doubling the load doubles both forces: 0.2·240/2 = 24 and 0.2·57600/8 = 1440.
		assertEquals("\nV = 24 kip\nM = 1440 kip-in", text(R.id.txtRequiredForces).getText().toString());
		
		type(R.id.beamLength, "");
		// A blank field clears the forces rather than leaving the old ones, and it also raises the
		// prompt dialog.
		assertEquals("", text(R.id.txtRequiredForces).getText().toString());
		assertEquals("Please provide an input value", dialogText());
	}
	
	@Test
	public void tappingTheBeamImageRunsTheCheck() {
		type(R.id.uniformLoad, "0.3");
		activity.findViewById(R.id.test_image).performClick();
		assertEquals("\nV = 36 kip\nM = 2160 kip-in", text(R.id.txtRequiredForces).getText().toString());
		// Loads do not change capacity, so the design strength stays at the default 5550.93 while
		// the demand rises to 0.3·57600/8 = 2160.
		assertTrue(text(R.id.txtResult).getText().toString().contains("STRENGTH CHECK:\n2160 kip-in < 5550.93 kip-in (Passed)"));
		
		type(R.id.unbracedLength, "");
		activity.findViewById(R.id.test_image).performClick();
		assertEquals("", text(R.id.txtResult).getText().toString());
		assertEquals("Please provide an input value", dialogText());
	}
	
	@Test
	public void spinnerListsTheShapesAndShowsTheirProperties() {
		Spinner spinner = (Spinner) activity.findViewById(R.id.shapes);
		// Fourteen shapes are listed, and the first entry is the one whose properties are shown
		// before any selection.
		assertEquals(14, spinner.getCount());
		assertEquals("W14X74", spinner.getItemAtPosition(0));
		assertEquals("W8X31", spinner.getItemAtPosition(1));
		assertEquals("W36X135", spinner.getItemAtPosition(13));
		assertEquals("\nbf = 10.1\ntf = 0.785\nd = 14.2\ntw = 0.45\nIx = 795.0\nIy = 134.0",
				text(R.id.prop1).getText().toString());
		
		pickShape("W14X90");
		assertEquals("\nbf = 14.5\ntf = 0.71\nd = 14.0\ntw = 0.44\nIx = 999.0\nIy = 362.0",
				text(R.id.prop1).getText().toString());
		assertEquals("\nSx = 143.0\nZx = 157.0\nry = 3.7\nk = 1.31\nCw = 16000.0\nJ = 4.06",
				text(R.id.prop2).getText().toString());
	}
	
	@Test
	public void resultsTabShowsTheDesignCheckAndPromptsOnAnEmptyField() {
		String shown = results();
		assertTrue(shown.contains("REQUIRED CAPACITY:\nV = 12 kip\nM = 720 kip-in"));
		// bf/2tf = 10.1/(2·0.785) = 6.43, against the limit 0.38·√(E/Fy) = 0.38·√580 = 9.15.
		assertTrue(shown.contains("6.43 < 9.15 (compact flange)"));
		assertTrue(shown.contains("Design strength as per F2"));
		assertTrue(shown.contains("Lp = 105.12 in"));
		assertTrue(shown.contains("Lr = 372.84 in"));
		// Eq. F2-2: 0.9·(6300 − (6300 − 0.7·50·112)·(120 − 105.12)/(372.84 − 105.12))
		assertTrue(shown.contains("\u03a6Mn = 5550.93 kip-in      -->Eq. (F2-2)"));
		// 5·0.1·240⁴/(384·29000·795) = 0.187 in against 240/360
		assertTrue(shown.contains("DEFLECTION CHECK:\n0.187 in < 0.667 in (Passed)"));
		assertTrue(shown.contains("720 kip-in < 5550.93 kip-in (Passed)"));
		
		type(R.id.yieldStrength, "");
		// Once any field is blank, the results text is emptied instead of showing a partial check.
		assertEquals("", results());
		assertEquals("Please provide an input value", dialogText());
	}
	
	@Test
	public void userGuideShowsTheRawText() {
		clickMenu("User Guide");
		assertEquals("User Guide", dialogTitle());
		assertTrue(dialogText().startsWith("STEEL BEAM DESIGNER - USER GUIDE"));
	}
	
	@Test
	public void infoShowsTheDeveloper() {
		clickMenu("Info");
		assertEquals("Developer Info", dialogTitle());
		assertEquals("- Example Developer\n- developer@mail.example", dialogText());
	}
	
	@Test
	public void outputUnitSwitchesBetweenFeetAndInches() {
		clickMenu("feet");
		// Output in feet divides moment and length by 12: 720/12 = 60 kip-ft and 120/12 = 10 ft,
		// while shear is unchanged.
		assertEquals("\nV = 12 kip\nM = 60 kip-ft", text(R.id.txtRequiredForces).getText().toString());
		assertTrue(text(R.id.txtResult).getText().toString().contains("Lb = 10 ft"));
		
		clickMenu("inch");
		assertEquals("\nV = 12 kip\nM = 720 kip-in", text(R.id.txtRequiredForces).getText().toString());
		assertTrue(text(R.id.txtResult).getText().toString().contains("Lb = 120 in"));
		
		type(R.id.elasticModulus, "");
		// Changing the unit reruns the check, so a blank field also prompts on this path.
		clickMenu("feet");
		assertEquals("", text(R.id.txtResult).getText().toString());
		assertEquals("Please provide an input value", dialogText());
	}
	
	@Test
	public void designStrengthFollowsTheUnbracedLength() {
		// Eq. F2-1: Lb ≤ Lp gives 0.9·Mp.
		type(R.id.unbracedLength, "60");
		// Lb = 60 is below Lp = 105.12, so the strength is 0.9·Mp = 0.9·6300 = 5670.
		assertTrue(results().contains("\u03a6Mn = 5670 kip-in      -->Eq. (F2-1)"));
		
		// Eq. F2-3: Fcr = π²E/(Lb/rts)²·√(1 + 0.078·J/(Sx·ho)·(Lb/rts)²) = 25.94 ksi, ΦMn = 0.9·Fcr·Sx.
		type(R.id.unbracedLength, "480");
		String shown = results();
		// Lb = 480 exceeds Lr = 372.84, which moves the case from Eq. F2-2 to the elastic Eq.
		// F2-3.
		assertTrue(shown.contains("\u03a6Mn = 2614.31 kip-in      -->Eq. (F2-3)"));
		assertTrue(shown.contains("720 kip-in < 2614.31 kip-in (Passed)"));
		
		// Cb = 2 lifts Eq. F2-2 past Mp, which caps it and reports Eq. F2-1.
		type(R.id.unbracedLength, "120");
		type(R.id.ltbFactor, "2");
		// Cb = 2 doubles the F2-2 figure of about 6168 before the 0.9 factor, which is above Mp =
		// 6300, so the cap applies.
		assertTrue(results().contains("\u03a6Mn = 5670 kip-in      -->Eq. (F2-1)"));
	}
	
	@Test
	public void nonCompactFlangeListsNoStrength() {
		pickShape("W14X90");
		String shown = results();
		// 14.5/(2·0.71) = 10.21, which exceeds the compact limit of 9.15.
		assertTrue(shown.contains("10.21 > 9.15 (non-compact flange)"));
		assertTrue(shown.contains("Design strength as per F3"));
		assertTrue(shown.contains("DEFLECTION CHECK:"));
		// For a non-compact flange, the limiting lengths, design strength and strength check are
		// all left out, and only the deflection check is reported.
		assertFalse(shown.contains("LIMITING LENGTHS:"));
		assertFalse(shown.contains("DESIGN STRENGTH:"));
		assertFalse(shown.contains("STRENGTH CHECK:"));
	}
	
	@Test
	public void deflectionOverTheLimitFails() {
		type(R.id.deflectionLimit, "1500");
		// A limit of L/1500 gives 240/1500 = 0.16 in, which the unchanged 0.187 in deflection
		// exceeds.
		assertTrue(results().contains("DEFLECTION CHECK:\n0.187 in > 0.16 in (Failed)"));
	}
}
