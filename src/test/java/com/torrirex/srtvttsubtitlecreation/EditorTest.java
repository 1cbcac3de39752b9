package com.torrirex.srtvttsubtitlecreation;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTestBase {
    /**
     * Order matters: indexes 0–3 are the start time, 4–7 the end time and 8 the text, matching L1,
     * L2 and the error list in the last test.
     */
    private static final int[] F = {R.id.hour, R.id.minute, R.id.second, R.id.milisecond, R.id.ehour,
            R.id.eminute, R.id.esecond, R.id.emilisecond, R.id.subtitletxt};
    private static final String[] L1 = {"00", "00", "01", "500", "00", "00", "04", "000", "Hello"};
    private static final String[] L2 = {"00", "00", "04", "000", "00", "01", "02", "250", "World"};

    /**
     * Clicks the add button found in the parent of the given list, so the button belongs to that
     * list's tab, then starts the activity Main asked for and checks its type.
     */
    private Activity editor(int listId, Class<?> type) throws Exception {
        Main m = start(Main.class);
        ((View) m.findViewById(listId).getParent()).findViewById(R.id.add).performClick();
        Activity a = follow(m);
        assertEquals(type, a.getClass());
        return a;
    }

    private static String t(Object v, int id) {
        // Works for a dialog or for a row view and reads a TextView's text; an EditText is a
        // TextView too.
        return ((TextView) (v instanceof Dialog ? ((Dialog) v).findViewById(id) : ((View) v).findViewById(id)))
                .getText().toString();
    }

    // Opens the add-line dialog, checks its serial and start fields.
    private static Dialog open(Activity a, String serial, String... start) {
        a.findViewById(R.id.addline).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(serial, t(d, R.id.serial));
        // Only the four start fields are checked: the dialog prefills them, blank for the first
        // line and the previous line's end for later ones.
        for (int i = 0; i < 4; i++) assertEquals(start[i], t(d, F[i]));
        return d;
    }

    private static void fill(Dialog d, String... v) {
        for (int i = 0; i < 9; i++) ((EditText) d.findViewById(F[i])).setText(v[i]);
        // done validates the fields; on success it closes the dialog and adds the line.
        d.findViewById(R.id.done).performClick();
        idle();
    }

    private static List<View> rows(Activity a, int id) {
        ViewGroup rv = a.findViewById(id);
        // An exact 2000×2000 measure and layout make the RecyclerView create and bind rows for
        // these short lists; without a layout it has no children.
        int s = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(s, s);
        rv.layout(0, 0, 2000, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static String row(View r) {
        return t(r, R.id.txt) + " " + t(r, R.id.stime) + " " + t(r, R.id.etime);
    }

    private static void assertEmpty(Activity a, boolean empty) {
        // An empty list shows the layoutno placeholder and hides save; a non-empty list does the
        // reverse.
        assertEquals(empty ? VISIBLE : GONE, a.findViewById(R.id.layoutno).getVisibility());
        assertEquals(empty ? GONE : VISIBLE, a.findViewById(R.id.save).getVisibility());
    }

    // Saves, checks the one file's text and the notice, then that Main's tab lists it.
    private void save(Activity a, String kind, int listId, String text) throws Exception {
        a.findViewById(R.id.save).performClick();
        idle();
        // Exactly one file must be in the folder after the save.
        File[] files = folder(kind).listFiles();
        assertEquals(1, files.length);
        // The name must be digits only with an srt or vtt extension, such as 123.srt.
        assertTrue(files[0].getName().matches("\\d+\\." + (kind.equals("Str") ? "srt" : "vtt")));
        assertEquals(text, new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Documents/Subtitle Creator/" + kind));
        // A newly started Main must list the saved file in the matching tab.
        List<View> listed = rows(start(Main.class), listId);
        assertEquals(1, listed.size());
        assertEquals(files[0].getName(), t(listed.get(0), R.id.name));
    }

    @Test
    public void srtEditorAddsNumberedLinesCarriesEndTimeDeletesAndSaves() throws Exception {
        Activity a = editor(R.id.srtrecyclerview, SrtCreate.class);
        assertEmpty(a, true);
        Dialog d = open(a, "1", "", "", "", "");
        fill(d, L1);
        assertFalse(d.isShowing());
        assertEmpty(a, false);
        // The second dialog must offer the first line's end, 00, 00, 04, 000, as its start.
        fill(open(a, "2", "00", "00", "04", "000"), L2);
        List<View> r = rows(a, R.id.linelist);
        // SRT rows show a comma before the milliseconds; the saved text numbers each block and
        // ends each one with a blank line.
        assertEquals(asList("Hello 00:00:01,500 00:00:04,000", "World 00:00:04,000 00:01:02,250"),
                asList(row(r.get(0)), row(r.get(1))));
        save(a, "Str", R.id.srtrecyclerview,
                "1\n00:00:01,500 --> 00:00:04,000\nHello\n\n2\n00:00:04,000 --> 00:01:02,250\nWorld\n\n");
        // Deleting the first row must leave only World, and the list stays non-empty.
        r.get(0).findViewById(R.id.delete).performClick();
        idle();
        r = rows(a, R.id.linelist);
        assertEquals(1, r.size());
        assertEquals("World 00:00:04,000 00:01:02,250", row(r.get(0)));
        assertEmpty(a, false);
    }

    @Test
    public void vttEditorCarriesEndTimeWritesVttFormAndEmptiesOnLastDelete() throws Exception {
        Activity a = editor(R.id.vttrecyclerview, VttCreate.class);
        assertEmpty(a, true);
        fill(open(a, "1", "", "", "", ""), L1);
        fill(open(a, "2", "00", "00", "04", "000"), L2);
        List<View> r = rows(a, R.id.linelist);
        // VTT rows use a dot before the milliseconds, and the file starts with a WEBVTT header
        // line and has no block numbers.
        assertEquals(asList("Hello 00:00:01.500 00:00:04.000", "World 00:00:04.000 00:01:02.250"),
                asList(row(r.get(0)), row(r.get(1))));
        save(a, "Vtt", R.id.vttrecyclerview, "WEBVTT - Made with SubtitleMaker\n\n"
                + "00:00:01.500 --> 00:00:04.000\nHello\n\n00:00:04.000 --> 00:01:02.250\nWorld\n\n");
        r.get(1).findViewById(R.id.delete).performClick();
        idle();
        r = rows(a, R.id.linelist);
        assertEquals("Hello 00:00:01.500 00:00:04.000", row(r.get(0)));
        // Deleting the last remaining line brings the empty placeholder back and hides save.
        r.get(0).findViewById(R.id.delete).performClick();
        idle();
        assertEmpty(a, true);
    }

    @Test
    public void aSaveThatFailsIsToldToTheUser() throws Exception {
        for (Class<? extends Activity> type : asList(SrtCreate.class, VttCreate.class)) {
            File kind = folder(type == SrtCreate.class ? "Str" : "Vtt");
            // Replaces the folder with a plain file of the same name, so writing into it fails and
            // the editor must report "Not saved".
            kind.delete();
            kind.createNewFile();
            Activity a = start(type);
            fill(open(a, "1", "", "", "", ""), L1);
            a.findViewById(R.id.save).performClick();
            idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not saved"));
        }
    }

    @Test
    public void eachEmptyFieldGetsItsOwnErrorAndAddsNothing() {
        // One message per field, in the same order as F.
        String[] errors = {"Enter Start Hour time", "Enter Start Minute time", "Enter Start Second time",
                "Enter Start Milli second time", "Enter End Hour time", "Enter End Minute time",
                "Enter End Second time", "Enter End Milli second time", "Enter Subtitle Text"};
        for (Class<? extends Activity> type : asList(SrtCreate.class, VttCreate.class)) {
            Activity a = start(type);
            Dialog d = open(a, "1", "", "", "", "");
            // Each pass blanks only field i; the dialog must stay open, show that field's error
            // and add no line.
            for (int i = 0; i < 9; i++) {
                String[] v = L1.clone();
                v[i] = "";
                fill(d, v);
                EditText f = d.findViewById(F[i]);
                assertEquals(type + " field " + i, errors[i], String.valueOf(f.getError()));
                assertTrue(d.isShowing());
                assertEmpty(a, true);
                // Clears the error so that the next pass's assertion sees only the new one.
                f.setError(null);
            }
        }
    }
}
