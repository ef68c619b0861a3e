/*
 * Supplies the localized display strings for the viewer's menu action, window name and tooltip,
 * each read by key from this package's resource bundle through NbBundle.
 */
package net.sourceforge.telbevex.vm.jasperreportviewer;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_JasperReportViewerAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_JasperReportViewerAction");
    }

    static String CTL_JasperReportViewerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_JasperReportViewerTopComponent");
    }

    static String HINT_JasperReportViewerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_JasperReportViewerTopComponent");
    }

    private Bundle() {
    }
}
