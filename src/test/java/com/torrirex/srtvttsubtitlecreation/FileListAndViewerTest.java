/*
 * Exercises the two file-list tabs of Main and the Viewer activity under Robolectric. Subtitle
 * files are written into the Str and Vtt folders through write, the screens are started, and their
 * on-screen text is read back by flattening each row's TextViews into one pipe-separated string.
 * rows forces a measure and layout pass so that RecyclerView creates its child views before they
 * are read. The list tests compare sorted rows because the tabs' order of files is not asserted.
 * The last test calls the parsing patterns, time conversions and size formatting directly, without
 * starting any activity.
 */
package com.torrirex.srtvttsubtitlecreation;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.main.SrtFragment;
import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.Viewer;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import parser.*;

public class FileListAndViewerTest extends AppTestBase {
    /**
     * Two cues with italic and bold tags; the viewer test expects the tags removed from what is
     * shown, so "<i>Hello</i> world" becomes "Hello world".
     */
    private static final String SRT = "1\n00:00:01,500 --> 00:00:04,000\n<i>Hello</i> world\n\n"
            + "2\n00:00:05,000 --> 00:00:06,250\n<b>Bye</b>\n";

    /**
     * Depth-first walk that turns every TextView under v into its trimmed text followed by '|', in
     * child order, so a file row gives "name|path|size|". A view that is neither TextView nor
     * ViewGroup adds nothing, and a TextView's own children are never visited.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static List<String> rows(RecyclerView rv) {
        // The RecyclerView has no parent here to lay it out, so it is measured and laid out by
        // hand at a fixed 1000 by 4000 pixels; its row children exist only after this pass.
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    /**
     * Looks the id up by its resource name at run time, so tests can reach views by the name
     * strings they pass in.
     */
    private static View view(Fragment f, String id) {
        return f.requireView().findViewById(f.getResources().getIdentifier(id, "id", f.requireContext().getPackageName()));
    }

    private Viewer viewer(String kind, String name, String text, Charset cs) throws Exception {
        // Maps the folder kind to the Viewer's type extra: "Str" gives "srt", and any other kind
        // gives "vtt".
        return viewer(write(kind, name, text, cs).getPath(), kind.equals("Str") ? "srt" : "vtt");
    }

    private Viewer viewer(String path, String type) throws Exception {
        // Starts Viewer with the same path and type extras that a row click is later checked to
        // send, then waits through endViewerWait before the view is read.
        Viewer v = start(Viewer.class, new Intent(RuntimeEnvironment.getApplication(), Viewer.class)
                .putExtra("path", path).putExtra("type", type));
        endViewerWait();
        return v;
    }

    @Test
    public void tabsListSavedFilesReloadWithoutDuplicatesAndOpenViewer() throws Exception {
        // Sizes are picked for the size text: 1536 bytes shows as 1.5 kB and 2048 as 2 kB, while
        // the short ones stay in bytes ("abc" is 3 B, "WEBVTT" is 6 B).
        File a = write("Str", "a.srt", "x".repeat(1536), UTF_8), b = write("Str", "b.srt", "abc", UTF_8);
        File c = write("Vtt", "c.vtt", "WEBVTT", UTF_8), d = write("Vtt", "d.vtt", "y".repeat(2048), UTF_8);
        Main main = start(Main.class);
        List<Fragment> tabs = main.pagerAdapter.fragments;
        Function<Integer, RecyclerView> list = i -> (RecyclerView) view(tabs.get(i), i == 0 ? "srtrecyclerview" : "vttrecyclerview");
        // Rows are sorted before comparing because the test does not fix the order in which a tab
        // lists its files; sort(null) uses natural String order.
        Function<Integer, List<String>> sorted = i -> { List<String> r = rows(list.apply(i)); r.sort(null); return r; };
        List<String> srt = List.of("a.srt|" + a.getPath() + "|1.5 kB|", "b.srt|" + b.getPath() + "|3 B|");
        List<String> vtt = List.of("c.vtt|" + c.getPath() + "|6 B|", "d.vtt|" + d.getPath() + "|2 kB|");
        assertEquals(srt, sorted.apply(0));
        assertEquals(vtt, sorted.apply(1));
        assertEquals(View.VISIBLE, list.apply(0).getVisibility());
        assertEquals(View.GONE, view(tabs.get(0), "nofilefoundlayout").getVisibility());

        // Pausing and resuming through controllers.get(0) makes the tabs list their folders again;
        // the unchanged expectations after idle show that a reload replaces the rows rather than
        // adding duplicates.
        controllers.get(0).pause().resume();
        idle();
        assertEquals(srt, sorted.apply(0));
        assertEquals(vtt, sorted.apply(1));

        // Clicks the first laid-out row of each tab and checks the Viewer intent it starts; the
        // path extra must equal the row's second field, which is the path TextView.
        for (int i = 0; i < 2; i++) {
            View row = list.apply(i).getChildAt(0);
            row.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(Viewer.class.getName(), next.getComponent().getClassName());
            assertEquals(texts(row).split("\\|")[1], next.getStringExtra("path"));
            assertEquals(i == 0 ? "srt" : "vtt", next.getStringExtra("type"));
        }
    }

    @Test
    public void emptyFoldersShowNoFileLayout() throws Exception {
        Main main = start(Main.class);
        for (Fragment tab : main.pagerAdapter.fragments) {
            assertEquals(View.VISIBLE, view(tab, "nofilefoundlayout").getVisibility());
            assertEquals(View.GONE, view(tab, "progress").getVisibility());
        }
        // The lists are only required not to be VISIBLE, so either INVISIBLE or GONE passes.
        assertNotEquals(View.VISIBLE, view(main.pagerAdapter.fragments.get(0), "srtrecyclerview").getVisibility());
        assertNotEquals(View.VISIBLE, view(main.pagerAdapter.fragments.get(1), "vttrecyclerview").getVisibility());

        // Files made meanwhile show on return, and the no-file layout goes.
        write("Str", "a.srt", "abc", UTF_8);
        write("Vtt", "b.vtt", "WEBVTT", UTF_8);
        controllers.get(0).pause().resume();
        idle();
        for (Fragment tab : main.pagerAdapter.fragments) {
            assertEquals(View.GONE, view(tab, "nofilefoundlayout").getVisibility());
            // SrtFragment tabs are looked up by the srt list id and every other tab by the vtt id;
            // each folder now holds exactly one file, hence one row.
            assertEquals(1, rows((RecyclerView) view(tab, tab instanceof SrtFragment ? "srtrecyclerview" : "vttrecyclerview")).size());
        }
    }

    @Test
    public void viewerShowsSrtCaptionsInTheDetectedCharset() throws Exception {
        // Each row reads text|start|end|, and the tags are gone from both the row and the parsed
        // caption text.
        Viewer v = viewer("Str", "a.srt", SRT, UTF_8);
        assertEquals(View.GONE, v.loadingBar.getVisibility());
        assertEquals(List.of("Hello world|00:00:01,500|00:00:04,000|", "Bye|00:00:05,000|00:00:06,250|"), rows(v.captionsList));
        assertEquals("Hello world", v.captions.get(0).text);

        // Encoded as windows-1252, the accented letters become single bytes that are not valid
        // UTF-8. The row matches only if the viewer reads the file in the right charset.
        String accented = "Café déjà vu, où est le garçon? Très élégant, à bientôt. Hélène préfère le crème brûlée";
        v = viewer("Str", "b.srt", "1\n00:00:01,000 --> 00:00:02,000\n" + accented + "\n", Charset.forName("windows-1252"));
        assertEquals(List.of(accented + "|00:00:01,000|00:00:02,000|"), rows(v.captionsList));

        // A byte-order mark, a cue without text, then an extra blank line: every cue still shows.
        v = viewer("Str", "c.srt", "\uFEFF1\n00:00:01,000 --> 00:00:02,000\n\n\n2\n00:00:03,000 --> 00:00:04,000\nAfter\n", UTF_8);
        // The cue without text still gives a row, with an empty text part, hence the leading '|'.
        assertEquals(List.of("|00:00:01,000|00:00:02,000|", "After|00:00:03,000|00:00:04,000|"), rows(v.captionsList));
    }

    @Test
    public void viewerShowsVttCuesWithAndWithoutIdentifier() throws Exception {
        // The first cue has the identifier line "intro" and the second has settings after its end
        // time; neither shows in the row, which keeps only text, start and end.
        Viewer v = viewer("Vtt", "a.vtt", "WEBVTT\n\nintro\n00:00:01.500 --> 00:00:04.000\n<b>Hello</b> there\n\n"
                + "00:00:05.000 --> 00:00:06.000 align:start\nSecond\n", UTF_8);
        assertEquals(View.VISIBLE, v.captionsList.getVisibility());
        assertEquals(List.of("Hello there|00:00:01.500|00:00:04.000|", "Second|00:00:05.000|00:00:06.000|"), rows(v.captionsList));
        // The parsed VTT text keeps a trailing newline, unlike the SRT caption, while the row
        // shows it trimmed by texts.
        assertEquals("Hello there\n", v.captions.get(0).text);
    }

    @Test
    public void fileWithoutCuesHidesListAndLoadingBar() throws Exception {
        // Five inputs without a usable cue: a header-only VTT, SRT lines with no timing line, two
        // empty files and a path that was never written. Each must end with the loading bar gone
        // and no adapter set.
        for (Viewer v : List.of(viewer("Vtt", "a.vtt", "WEBVTT\n", UTF_8), viewer("Str", "b.srt", "Hello\nno timing here\n", UTF_8),
                viewer("Str", "empty.srt", "", UTF_8), viewer("Vtt", "empty.vtt", "", UTF_8),
                viewer(new File(folder("Str"), "missing.srt").getPath(), "srt"))) {
            assertEquals(View.GONE, v.loadingBar.getVisibility());
            assertNotEquals(View.VISIBLE, v.captionsList.getVisibility());
            assertNull(v.captionsList.getAdapter());
        }
    }

    @Test
    public void timingRulesAndSizeText() {
        // The SRT timing line needs "-->" and commas before the milliseconds; groups 1 and 2 hold
        // the start and end stamps.
        var m = SrtPatterns.timePattern.matcher("00:00:01,500 --> 00:00:04,000");
        assertTrue(m.find());
        assertEquals("00:00:01,500", m.group(1));
        assertEquals("00:00:04,000", m.group(2));
        for (String bad : new String[] {"00:00:01,500 -> 00:00:04,000", "00:00:01.500 --> 00:00:04.000", "Hello"})
            assertFalse(bad, SrtPatterns.timePattern.matcher(bad).find());
        // indexPattern accepts a number with spaces around it and gives it back without the spaces
        // in group 1, but rejects trailing letters and an empty line.
        m = SrtPatterns.indexPattern.matcher(" 12 ");
        assertTrue(m.find());
        assertEquals("12", m.group(1));
        assertFalse(SrtPatterns.indexPattern.matcher("12a").find());
        assertFalse(SrtPatterns.indexPattern.matcher("").find());

        // timingPattern matches one timestamp at a time, so find() is called twice on one line.
        // Hours are optional, as "01:02.000" shows, and comma milliseconds do not match.
        m = VttPatterns.timingPattern.matcher("00:00:01.500 --> 01:02.000 align:start");
        assertTrue(m.find());
        assertEquals("00:00:01.500", m.group());
        assertTrue(m.find());
        assertEquals("01:02.000", m.group());
        assertFalse(VttPatterns.timingPattern.matcher("00:00:01,500").find());
        assertTrue(VttPatterns.identifierPattern.matcher("intro 1").find());
        assertFalse(VttPatterns.identifierPattern.matcher("00:00:01.500 --> 00:00:04.000").find());
        assertFalse(VttPatterns.identifierPattern.matcher("").find());

        // Both conversions give milliseconds: 1 h 2 min 3 s 4 ms is 3600000 + 120000 + 3000 + 4 =
        // 3723004, and "01:01.500" is 61000 + 500 = 61500.
        assertEquals(3723004, TimeChecker.check("01:02:03,004"));
        assertEquals(3723004, VttPatterns.validateTimestamp("01:02:03.004"));
        assertEquals(61500, VttPatterns.validateTimestamp("01:01.500"));
        // TimeChecker needs all three fields and a comma, while validateTimestamp needs a dot and
        // two or three fields; every rejected stamp throws IllegalArgumentException.
        for (String bad : new String[] {"00:01,500", "aa:00:01,500", "00:00:01.500"})
            assertThrows(bad, IllegalArgumentException.class, () -> TimeChecker.check(bad));
        for (String bad : new String[] {"1.500", "00:00:01,500", "1:2:3:4.5"})
            assertThrows(bad, IllegalArgumentException.class, () -> VttPatterns.validateTimestamp(bad));

        SrtFragment f = new SrtFragment();
        // formatFileSize steps by 1024: 1536 gives 1.5 kB and 1048576 gives 1 MB, and a whole
        // result is shown without a decimal.
        assertEquals("0 B", f.formatFileSize(0));
        assertEquals("1.5 kB", f.formatFileSize(1536));
        assertEquals("1 MB", f.formatFileSize(1048576));
    }
}
