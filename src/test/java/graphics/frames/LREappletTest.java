/*
 * Tests the main LRE window by driving its own buttons, fields, sliders and spinners on the Swing
 * event thread and then reading its private fields by reflection. Each test gets a fresh visible
 * frame, and every window is disposed afterwards, so no test sees another's dialogs or data. Most
 * checks read the frame's current ProfileSummary, its views and its labels. Modal dialogs need a
 * fixed order: clickToDialog, then act on or dispose the dialog, then await clickDone so the click
 * has fully returned before the next step.
 */
package graphics.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talmeRix.ProfileSummary;

/**
 * The jobs of the main window, driven through its own buttons and fields.
 */
public class LREappletTest {

    private LREapplet frame;

    @Before
    public void open() throws Exception {
        // The frame is built and shown on the event thread, and invokeAndWait makes each test
        // start only once it is visible.
        SwingUtilities.invokeAndWait(() -> {
            frame = new LREapplet();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        // Disposing every window, not just the frame, also closes any dialog a failed test left
        // open.
        for (Window w : Window.getWindows())
            SwingUtilities.invokeAndWait(w::dispose);
    }

    /** A private field of o, or of the view that path names, such as "ctPage1.noCalc1". */
    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String path) throws Exception {
        // Each dotted segment is looked up with getDeclaredField on the runtime class of the
        // current object, so only fields declared on that class are found; a field inherited from
        // a superclass throws NoSuchFieldException.
        for (String name : path.split("\\.")) {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return (T) o;
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        // A one-element array carries the result out of the lambda, which cannot assign a local
        // variable.
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                // Checked exceptions are wrapped so the Runnable can throw them, and invokeAndWait
                // then rethrows them wrapped in an InvocationTargetException.
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    void click(String button) throws Exception {
        onEdt(() -> { ((AbstractButton) get(frame, button)).doClick(); return null; });
    }

    String text(String label) throws Exception {
        return onEdt(() -> ((JLabel) get(frame, label)).getText());
    }

    ProfileSummary prfSum() throws Exception {
        return get(frame, "prfSum");
    }

    /** Counted down when the click of clickToDialog has returned. */
    private CountDownLatch clickDone;

    /** Clicks a button whose action opens a modal dialog and returns that dialog once it shows. */
    JDialog clickToDialog(String button) throws Exception {
        // A new latch for each call, so await in the caller only waits for this click.
        clickDone = new CountDownLatch(1);
        // invokeLater is needed here: doClick on a button that opens a modal dialog does not
        // return until the dialog closes, so invokeAndWait would block the test for good.
        SwingUtilities.invokeLater(() -> {
            try {
                ((AbstractButton) get(frame, button)).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            clickDone.countDown();
        });
        // Polls for up to about 5 seconds, 100 tries of 50 ms, and returns the first showing
        // JDialog it finds.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog from " + button);
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        // Depth-first in component order; the first match wins, and null comes back when nothing
        // matches.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Every view shows the frame's current summary. */
    void assertViewsShow(ProfileSummary ps) throws Exception {
        // assertSame checks that each view holds the frame's very summary object, not an equal
        // one.
        for (String view : new String[]{"plotLREs1", "plotFc1", "plotFo1", "ctPage1"})
            assertSame(view, ps, get(get(frame, view), "prfSum"));
        JTable table = get(frame, "numericalTable1.jTable1");
        assertEquals(ps.getCycNumFc().size(), table.getRowCount());
        // Row 26 of the table must hold point 26's y formatted with grouping and at most one
        // decimal, so the profile needs at least 27 cycles.
        assertEquals(new java.text.DecimalFormat("#,##0.#").format(ps.getCycNumFc().get(26).y), table.getValueAt(26, 1));
    }

    void setFc(String fc) throws Exception {
        onEdt(() -> { ((JTextArea) get(frame, "cFinput")).setText(fc); return null; });
    }

    static String scaled(double factor) {
        StringBuilder sb = new StringBuilder();
        for (double fc : lre.LREanalyzerTest.DEFAULT_FC)
            sb.append(fc * factor).append('\n');
        // trim drops the newline after the last read. Scaling every read by a factor scales the
        // average Fo by the same factor, which is why later tests expect 2 × 4.5732e-5 and 3 ×
        // 4.5732e-5.
        return sb.toString().trim();
    }

    @Test
    public void startAnalysesTheDefaultProfile() throws Exception {
        assertEquals("LRE Analyzer-7.5% Threshold", frame.getTitle());
        ProfileSummary ps = prfSum();
        assertEquals(27, ps.getStrCycleInt());
        assertEquals(4.57e-5, ps.getWinAvFo(), 0.01e-5);
        assertViewsShow(ps);
        // 416.16 is the No shown for the default OCF of 1,000 and amplicon size of 100.
        assertEquals("416.16", text("ctPage1.noCalc1.lreNoDisplay"));
        assertTrue(text("ctPage1.pEcDisplay").endsWith("%"));
    }

    @Test
    public void reanalyzeShowsEditedData() throws Exception {
        setFc(scaled(2));
        click("reanalyzeButton");
        // Doubling every read doubles the window's average Fo.
        assertEquals(2 * 4.5732e-5, prfSum().getWinAvFo(), 0.001e-5);
        assertViewsShow(prfSum());
    }

    @Test
    public void pasteAnalyzesTheClipboardOnce() throws Exception {
        String fc = scaled(3);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(fc), null);
        JTextArea cFinput = get(frame, "cFinput");
        // The paste goes into the text area only once it owns the focus, so the test waits up to 2
        // seconds, 40 tries of 50 ms, for that.
        onEdt(() -> cFinput.requestFocusInWindow());
        for (int i = 0; i < 40 && !cFinput.isFocusOwner(); i++)
            Thread.sleep(50);
        click("pasteAnalyze");
        // An exact match with the clipboard text shows the data was inserted a single time, not
        // appended twice.
        assertEquals(fc, onEdt(cFinput::getText));
        assertEquals(3 * 4.5732e-5, prfSum().getWinAvFo(), 0.001e-5);
        assertViewsShow(prfSum());
    }

    @Test
    public void badDataIsRefused() throws Exception {
        ProfileSummary before = prfSum();
        // Each case pairs the input with a phrase that the error dialog's message must contain.
        String[][] cases = {{"12 abc", "non-numerical"}, {"", "start cycle could not be found"}};
        for (String[] c : cases) {
            setFc(c[0]);
            JDialog d = clickToDialog("reanalyzeButton");
            JOptionPane pane = find(d.getContentPane(), JOptionPane.class);
            assertTrue(pane.getMessage().toString().contains(c[1]));
            SwingUtilities.invokeAndWait(d::dispose);
            // The click returns only after the dialog is gone, and the summary must still be the
            // same object as before, so refused data never replaces it.
            assertTrue(clickDone.await(5, TimeUnit.SECONDS));
            assertSame(before, prfSum());
        }
    }

    @Test
    public void resetRestoresDefaults() throws Exception {
        JTextField ocf = get(frame, "ctPage1.noCalc1.ocfTextField");
        JTextField ampSize = get(frame, "ctPage1.noCalc1.ampSizeTextField");
        // The default data is read before any edit so that reset can be compared against it.
        String defaultFc = onEdt(((JTextArea) get(frame, "cFinput"))::getText);
        onEdt(() -> { ocf.setText("2000"); ocf.postActionEvent(); ampSize.setText("300"); ampSize.postActionEvent(); return null; });
        setFc(scaled(2));
        click("reanalyzeButton");
        click("resetButton");
        assertEquals(defaultFc, onEdt(((JTextArea) get(frame, "cFinput"))::getText));
        // OCF comes back formatted with a grouping separator.
        assertEquals("1,000", onEdt(ocf::getText));
        assertEquals("100", onEdt(ampSize::getText));
        assertEquals(4.5732e-5, prfSum().getWinAvFo(), 0.001e-5);
        assertEquals("416.16", text("ctPage1.noCalc1.lreNoDisplay"));
    }

    @Test
    public void handWindowRefreshesTheViews() throws Exception {
        JSpinner start = get(frame, "plotLREs1.strSpinner");
        JSpinner size = get(frame, "plotLREs1.sizeSpinner");
        onEdt(() -> { start.setValue(28); size.setValue(5); return null; });
        ProfileSummary ps = prfSum();
        assertEquals(28, ps.getStrCycleInt());
        assertEquals(5, ps.getLreWinSize());
        // A window of size 5 holds exactly five Fc–Ec points.
        assertEquals(5, ps.getWinFcEc().size());
        assertViewsShow(ps);
        // Reanalyze goes back to the automated window
        click("reanalyzeButton");
        assertEquals(27, prfSum().getStrCycleInt());
        // The spinner follows the automated start cycle, not only the summary.
        assertEquals(27, (int) onEdt(start::getValue));
    }

    @Test
    public void sliderSetsThreshold() throws Exception {
        String[] labels = {"ctPage1.ctDisplay", "ctPage1.pEcDisplay", "ctPage1.noCalc1.ctNoDisplay"};
        String ft = onEdt(((JTextField) get(frame, "ctPage1.ftTextDisplay"))::getText);
        String[] before = new String[labels.length];
        for (int i = 0; i < labels.length; i++)
            before[i] = text(labels[i]);
        onEdt(() -> { ((JSlider) get(frame, "ctPage1.jSlider1")).setValue(80); return null; });
        // Moving the slider to 80 must change the threshold text and all three labels derived from
        // it.
        assertNotEquals(ft, onEdt(((JTextField) get(frame, "ctPage1.ftTextDisplay"))::getText));
        for (int i = 0; i < labels.length; i++)
            assertNotEquals(labels[i], before[i], text(labels[i]));
        double markedFt = get(frame, "ctPage1.plotCt1.ft");
        // The plot must mark exactly the page's threshold, hence a delta of 0.
        assertEquals(((talmeRix.gui.CtPage) get(frame, "ctPage1")).getFt(), markedFt, 0);
    }

    @Test
    public void typedThresholdSetsCt() throws Exception {
        JTextField ft = get(frame, "ctPage1.ftTextDisplay");
        // The grouped text "5,000" is read as 5000, and postActionEvent stands in for pressing
        // Enter.
        onEdt(() -> { ft.setText("5,000"); ft.postActionEvent(); return null; });
        assertEquals("28.66", text("ctPage1.ctDisplay"));
        assertEquals("66.9%", text("ctPage1.pEcDisplay"));
        assertEquals(28.66, (double) get(frame, "ctPage1.plotCt1.ct"), 0.01);
        assertEquals(5000, (double) get(frame, "ctPage1.plotCt1.ft"), 0);
    }

    @Test
    public void ocfAndAmpSizeRecomputeNo() throws Exception {
        JTextField ocf = get(frame, "ctPage1.noCalc1.ocfTextField");
        JTextField ampSize = get(frame, "ctPage1.noCalc1.ampSizeTextField");
        onEdt(() -> { ocf.setText("2000"); ocf.postActionEvent(); return null; });
        // Doubling OCF from 1,000 to 2,000 halves No: 416.16 / 2 = 208.08.
        assertEquals("208.08", text("ctPage1.noCalc1.lreNoDisplay"));
        onEdt(() -> { ampSize.setText("200"); ampSize.postActionEvent(); return null; });
        // Doubling the amplicon size from 100 to 200 halves No again: 208.08 / 2 = 104.04, so No
        // falls in inverse proportion to each.
        assertEquals("104.04", text("ctPage1.noCalc1.lreNoDisplay"));
    }

    void addToSummary(String name) throws Exception {
        JDialog d = clickToDialog("add2SummaryButton");
        JTextField field = find(d.getContentPane(), JTextField.class);
        // Posting the action on the dialog's text field submits the name and closes the dialog,
        // which lets the click return and count down clickDone.
        onEdt(() -> { field.setText(name); field.postActionEvent(); return null; });
        assertTrue(clickDone.await(5, TimeUnit.SECONDS));
    }

    JTable showSummary() throws Exception {
        JDialog d = clickToDialog("summaryButton");
        JTable table = find(d.getContentPane(), JTable.class);
        // The table stays readable after its dialog is disposed.
        SwingUtilities.invokeAndWait(d::dispose);
        assertTrue(clickDone.await(5, TimeUnit.SECONDS));
        return table;
    }

    @Test
    public void addToSummaryMakesANamedRow() throws Exception {
        addToSummary("first");
        javax.swing.table.TableModel model = get(frame, "tableModel");
        assertEquals(1, model.getRowCount());
        assertEquals("first", model.getValueAt(0, 0));
        assertEquals(prfSum().getMaxE(), model.getValueAt(0, 1));
        // Column 1 holds the maximum efficiency as a value, while column 8 holds No as formatted
        // text.
        assertEquals("416.16", model.getValueAt(0, 8));
    }

    @Test
    public void summaryShowsEachProfile() throws Exception {
        addToSummary("first");
        setFc(scaled(2));
        click("reanalyzeButton");
        addToSummary("second");
        JTable table = showSummary();
        assertEquals(9, table.getColumnCount());
        assertEquals("No", table.getColumnName(8));
        assertEquals(2, table.getRowCount());
        // Rows follow the order in which profiles were added.
        assertEquals("second", table.getValueAt(1, 0));
        assertEquals(2 * 4.5732e-5, (double) table.getValueAt(1, 4), 0.001e-5);
        // The doubled profile gives twice the default No: 2 × 416.16 = 832.32.
        assertEquals("832.32", table.getValueAt(1, 8));
    }

    @Test
    public void resetSummaryEmptiesIt() throws Exception {
        addToSummary("first");
        click("resetSummaryButton");
        // showSummary builds a fresh dialog, so an empty table means the stored rows are cleared,
        // not just hidden.
        assertEquals(0, showSummary().getRowCount());
    }
}
