/*
 * Contract for a project lookup provider that supplies a compiled report, its parameter template
 * and its name, fills the report into a JasperPrint, and reports which nodes it supports.
 */
package net.sourceforge.telbevex.vm.jasperreportviewer;

import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.netbeans.spi.project.LookupProvider;
import org.openide.nodes.Node;

public interface ReportProviderInterface extends LookupProvider{
    public JasperReport getReport ();
    public Map getParameterTemplate ();
    public JasperPrint generatePrint (Map parameters) throws JRException;
    public boolean supportsNode(Node n);
    public String getReportName(); 
}
