/*
 * Checks that TXSVGParser and its arena and section subclasses turn SVG text into scaled
 * TXPathData entries, a Picture and lookup maps, and that TXSVG.HitTest finds the clickable path
 * under a point. Each test passes its SVG through raw(), whose Resources return that string for
 * raw resource 1. Paths whose fill matches the colour given to getSVGFromResource become
 * clickable, and HitTest answers only with those, in scaled coordinates. Robolectric's native
 * graphics mode lets Path bounds and the Picture be computed on the JVM.
 */
package com.larvalabs.svgandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.graphics.RectF;

import org.robolectric.RuntimeEnvironment;

import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.events.ISVGEvent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Seat-map parsing: paths, the clickable ones, the Picture, hit tests and the arena and section maps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TXSVGParserTest {

    /**
     * Two #4e4e4e sections, one filled by attribute and one by style, then a red court lying over
     * both, then an unfilled path inside the SecNum-101 group.
     */
    private static final String ARENA = "<?xml version=\"1.0\"?>\n"
            + "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">\n"
            + "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200px\" height=\"100px\">\n"
            + "  <path id=\"101\" fill=\"#4E4E4E\" d=\"M0,0 L100,0 L100,100 L0,100 Z\"/>\n"
            + "  <rect id=\"102\" style=\"fill:#4e4e4e\" x=\"100\" y=\"0\" width=\"100\" height=\"100\"/>\n"
            + "  <path id=\"court\" fill=\"red\" d=\"M80,40 h40 v20 h-40 z\"/>\n"
            + "  <g id=\"SecNum-101\"><path d=\"M40,40 h20 v20 h-20 z\"/></g>\n"
            + "</svg>";

    /**
     * Seats are data-name circles inside Row_ groups; with #fff as the clickable colour, both
     * Row_A seats are clickable and the #ccc Row_B seat is not.
     */
    private static final String SECTION = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 50 20\">\n"
            + "  <g id=\"Row_A\"><circle data-name=\"1\" fill=\"#fff\" cx=\"5\" cy=\"5\" r=\"4\"/>"
            + "<circle data-name=\"2\" fill=\"#fff\" cx=\"15\" cy=\"5\" r=\"4\"/></g>\n"
            + "  <g id=\"Row_B\"><circle data-name=\"1\" fill=\"#ccc\" cx=\"5\" cy=\"15\" r=\"4\"/></g>\n"
            + "</svg>";

    /** Resources whose raw resource 1 is the given SVG text. */
    private static Resources raw(final String svg) {
        Resources base = RuntimeEnvironment.getApplication().getResources();
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Each call makes a new stream over the UTF-8 bytes, whatever id is asked for.
                return new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    @Test
    public void parsesPathsIntoAPictureAndHitTestFindsThePathUnderAPoint() {
        TXSVGParser parser = new TXSVGParser(2f);
        final ArrayList<TXPathData> heard = new ArrayList<>();
        // The listener is registered before loading, so the list the parser reports once the
        // document is read is captured.
        parser.addListener(new ISVGEvent() {
            @Override
            public void ONSVGLoaded(TXSVGParser p, ArrayList<TXPathData> pathsList) {
                heard.addAll(pathsList);
            }
        });
        assertTrue(!parser.getIsSvgLoaded());

        TXSVG svg = parser.getSVGFromResource(raw(ARENA), 1, "#4e4e4e");

        assertTrue(parser.getIsSvgLoaded());
        // All four shapes count, including the court and the unfilled group path; the two #4e4e4e
        // ones are clickable even though one is written #4E4E4E.
        assertEquals(4, parser.pathsList.size());
        assertEquals(parser.pathsList, heard);
        assertEquals(2, parser.clickablePathsList.size());
        // The 200x100 px document times the scale of 2 gives 400x200, which is also the Picture's
        // size.
        assertEquals(new RectF(0, 0, 400, 200), parser.getDimensionsRect());
        assertEquals(400, svg.getPicture().getWidth());
        assertEquals(200, svg.getPicture().getHeight());
        assertEquals(0xff4e4e4e, parser.clickablePathsList.get(0).fillColorInt);
        // Colours carry full alpha; index 2 is the court, the third shape in the document.
        assertEquals(0xffff0000, parser.pathsList.get(2).fillColorInt);

        // paths are scaled by 2: section 101 covers 0..200, 102 covers 200..400
        assertEquals("101", TXSVG.HitTest(parser, 50, 150).id);
        assertEquals("102", TXSVG.HitTest(parser, 250, 150).id);
        // the red court is not clickable, so the section below it answers
        assertEquals("101", TXSVG.HitTest(parser, 170, 100).id);
        // x 450 lies past the 400-unit right edge, so no path is hit and the result is null.
        assertNull(TXSVG.HitTest(parser, 450, 50));
    }

    @Test
    public void hitTestBeforeLoadingFindsNothing() {
        assertNull(TXSVG.HitTest(new TXSVGParser(1f), 10, 10));
    }

    @Test
    public void arenaParserMapsSectionNumberGroups() {
        SVGParserArena parser = new SVGParserArena();
        parser.getSVGFromResource(raw(ARENA), 1, "#4e4e4e");

        HashMap<String, ArrayList<android.graphics.Path>> sections = parser.getSectionNamesVectorMap();
        RectF bounds = new RectF();
        sections.get("101").get(0).computeBounds(bounds, true);
        // section paths stay in SVG units; the map view scales them by getDefaultScale()
        assertEquals(new RectF(40, 40, 60, 60), bounds);
        assertEquals(1.5f, parser.getDefaultScale(), 0f);
    }

    @Test
    public void sectionParserGroupsSeatsByRow() {
        SVGParserSection parser = new SVGParserSection(1f);
        parser.getSVGFromResource(raw(SECTION), 1, "#fff");

        HashMap<String, HashMap<String, TXPathData>> rows = parser.getRowsSeatMap();
        assertEquals(2, rows.get("A").size());
        TXPathData seat = rows.get("A").get("2");
        assertEquals("A", seat.rowId);
        // 15,5 is the centre of seat 2 (radius 4); at scale 1 the hit test works in SVG units, and
        // it returns the very object held in the row map.
        assertSame(seat, TXSVG.HitTest(parser, 15, 5));
        // the Row_B seat is not white, so it is not clickable
        assertEquals(2, parser.clickablePathsList.size());
        // 5,15 is the Row_B seat's centre, which is not clickable, so nothing is found.
        assertNull(TXSVG.HitTest(parser, 5, 15));
    }

    @Test
    public void nestedGroupsStayInTheirSectionAndRow() {
        SVGParserArena arena = new SVGParserArena();
        arena.getSVGFromResource(raw("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200px\" height=\"100px\">"
                + "<g id=\"SecNum-101\"><g><path d=\"M0,0 h10 v10 h-10 z\"/></g><path d=\"M40,40 h20 v20 h-20 z\"/></g>"
                + "</svg>"), 1, "#4e4e4e");
        // The path in the anonymous inner group still counts for section 101, giving two paths.
        assertEquals(2, arena.getSectionNamesVectorMap().get("101").size());

        SVGParserSection section = new SVGParserSection(1f);
        section.getSVGFromResource(raw("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 50 20\">"
                + "<g id=\"Row_A\"><g><circle data-name=\"1\" fill=\"#fff\" cx=\"5\" cy=\"5\" r=\"4\"/></g>"
                + "<circle data-name=\"2\" fill=\"#fff\" cx=\"15\" cy=\"5\" r=\"4\"/></g>"
                + "<g id=\"Labels\"><path d=\"M0,18 h50\"/></g>"
                + "</svg>"), 1, "#fff");
        assertEquals(2, section.getRowsSeatMap().get("A").size());
    }

    @Test
    public void brokenSvgThrowsParseException() {
        try {
            // The path element is never closed, so the XML is malformed and getSVGFromResource
            // throws instead of returning.
            new TXSVGParser(1f).getSVGFromResource(raw("<svg><path d=\"M0,0 L1,1\"></svg>"), 1, "#fff");
            fail();
        } catch (TXSVGParseException expected) {
        }
    }

    @Test
    public void colours() {
        // A hex string without # gains full alpha, while mapColor gives named colours, in any
        // letter case, as plain RGB and none as null.
        assertEquals(0xff04a600, Utils.colorToInt("04A600"));
        assertEquals(Integer.valueOf(0x808080), TXSVGColors.mapColor("Gray"));
        assertEquals(Integer.valueOf(0x008000), TXSVGColors.mapColor("green"));
        assertNull(TXSVGColors.mapColor("none"));
    }
}
