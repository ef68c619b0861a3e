/*
 * Checks that the report viewer top component shows a JRViewer for a JasperPrint found in the
 * lookup of whichever other top component becomes active. It should keep its last view when that
 * lookup holds no print, and ignore activations while it is closed. One helper opens and activates
 * a throwaway top component, and another reads the view from the viewer's scroll pane.
 */
package net.sourceforge.telbevex.vm.jasperreportviewer;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintPage;
import net.sf.jasperreports.swing.JRViewer;

import org.junit.Test;
import org.openide.awt.Actions;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

import static org.junit.Assert.*;

public class JasperReportViewerTopComponentTest {

    /**
     * Opens and activates a plain top component whose lookup holds a print named by each string,
     * then waits until its frame's own activation event has been handled.
     */
    private static void activate(String... names) throws Exception {
        Object[] content = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            JasperPrint print = new JasperPrint();
            print.setName(names[i]);
            print.setPageWidth(200);
            print.setPageHeight(100);
            // Each print gets one blank 200 by 100 page.
            print.addPage(new JRBasePrintPage());
            content[i] = print;
        }
        TopComponent tc = new TopComponent(Lookups.fixed(content));
        EventQueue.invokeAndWait(() -> {
            tc.open();
            tc.requestActive();
        });
        Window frame = SwingUtilities.getWindowAncestor(tc);
        // requestActive returns before the frame is active, so this polls up to 500 times at 10
        // ms, about five seconds.
        for (int i = 0; i < 500 && !frame.isActive(); i++) {
            Thread.sleep(10);
        }
        // This empty task runs after the queued activation events, so the view is read only once
        // they are handled.
        EventQueue.invokeAndWait(() -> { });
    }

    /** The view shown in the viewer's scroll pane. */
    private static Component view(TopComponent viewer) {
        // The viewer's first child must be a JScrollPane, or this cast throws.
        return ((JScrollPane) viewer.getComponent(0)).getViewport().getView();
    }

    @Test
    public void windowMenuActionOpensViewerThatFollowsSelection() throws Exception {
        // The null event runs the action registered under category "Window" with the viewer's
        // class name as its ID.
        EventQueue.invokeAndWait(() -> Actions.forID("Window",
                JasperReportViewerTopComponent.class.getName()).actionPerformed(null));
        TopComponent viewer = TopComponent.getRegistry().getOpened().stream()
                .filter(tc -> tc instanceof JasperReportViewerTopComponent).findFirst().get();
        assertEquals("Report Viewer", viewer.getName());

        activate("first");
        Component first = view(viewer);
        assertTrue(first instanceof JRViewer);
        activate("second");
        Component second = view(viewer);
        assertTrue(second instanceof JRViewer);
        assertNotSame(first, second);
        // No names gives an empty lookup, which must leave the previous view in place.
        activate();
        assertSame(second, view(viewer));
    }

    @Test
    public void closedViewerStopsListeningUntilOpenedAgain() throws Exception {
        JasperReportViewerTopComponent viewer = new JasperReportViewerTopComponent();
        EventQueue.invokeAndWait(viewer::open);
        activate("shown");
        Component shown = view(viewer);
        EventQueue.invokeAndWait(viewer::close);
        activate("ignored");
        assertSame(shown, view(viewer));

        EventQueue.invokeAndWait(viewer::open);
        activate("next");
        assertTrue(view(viewer) instanceof JRViewer);
        assertNotSame(shown, view(viewer));
    }
}
