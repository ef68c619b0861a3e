/*
 * Editor-area window that displays a JasperReports print produced elsewhere in the application.
 * When opened, it subscribes to JasperPrint objects in the global selection context, and each
 * change to that set calls resultChanged, which places a JRViewer for the current JasperPrint
 * inside the scroll pane. Closing the window detaches the listener and drops the result, so
 * componentOpened must run before componentClosed. Persistence is set to never, so the window is
 * not restored in a later session.
 */
package net.sourceforge.telbevex.vm.jasperreportviewer;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JScrollPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;

/**
 * Top component which shows a <code>JasperPrint</code>.
 */
@TopComponent.Description(
        preferredID = "JasperReportViewerTopComponent",
        persistenceType = TopComponent.PERSISTENCE_NEVER
)
@TopComponent.Registration(mode = "editor", openAtStartup = false)
@ActionID(category = "Window", id = "net.sourceforge.telbevex.vm.jasperreportviewer.JasperReportViewerTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(
        displayName = "#CTL_JasperReportViewerAction",
        preferredID = "JasperReportViewerTopComponent"
)
public final class JasperReportViewerTopComponent extends TopComponent
        implements LookupListener {

    /**
     * Live query on the global context, non-null only between componentOpened and componentClosed.
     */
    private Lookup.Result<JasperPrint> result = null;
    private JScrollPane reportPane;

    public JasperReportViewerTopComponent() {
        initComponents();
        setName(Bundle.CTL_JasperReportViewerTopComponent());
        setToolTipText(Bundle.HINT_JasperReportViewerTopComponent());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Single scroll pane filling the whole window; its viewport content is swapped for each
        // new report viewer.
        reportPane = new javax.swing.JScrollPane();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(reportPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(reportPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }
    // </editor-fold>                        

    @Override
    public void componentOpened() {
        // Listen for JasperPrint instances in the global selection context.
        result = Utilities.actionsGlobalContext().lookupResult(JasperPrint.class);
        // Queried once before the listener is attached so the result is computed and later changes
        // are reported as events.
        result.allItems();
        result.addLookupListener(this);
    }

    @Override
    public void componentClosed() {
        // Relies on componentOpened having set result; without it this line throws
        // NullPointerException.
        result.removeLookupListener(this);
        result = null;
    }

    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    public void resultChanged(LookupEvent ev) {
        // The event source is the result registered in componentOpened, so the unchecked cast
        // matches its element type.
        Lookup.Result<JasperPrint> res = (Lookup.Result<JasperPrint>) ev.getSource();
        Collection<? extends JasperPrint> jreports = res.allInstances();
        // When the selection holds no JasperPrint, the pane keeps showing the previously displayed
        // report.
        if (!jreports.isEmpty()) {
            for (Iterator<? extends JasperPrint> it = jreports.iterator(); it.hasNext();) {
                it.next();
                // Each pass asks the global context for one JasperPrint instead of using the
                // iterated element, then builds a fresh JRViewer for it that replaces the current
                // viewport content.
                JasperPrint rep = Utilities.actionsGlobalContext().lookup(JasperPrint.class);
                if (rep != null) {
                    reportPane.setViewportView(new JRViewer(rep));
                }
            }
        }
    }
}
