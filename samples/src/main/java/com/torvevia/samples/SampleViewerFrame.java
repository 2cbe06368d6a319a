/*
 * Shows Crystal Reports output in a full-screen Swing frame. The static showViewerFrame stores the
 * requested report value in the shared static ReportValue, builds a frame and starts its viewer
 * bean. It then calls showReport, which reads that static rather than taking a parameter.
 * showReport picks an .rpt file by the value, opens it, runs a query through db.sta and binds the
 * result set to the report's first table. It then hands the report source to the viewer. Any
 * exception is shown in a dialog and yields false.
 */
package com.torvevia.samples;

import com.crystaldecisions.ReportViewer.ReportViewerBean;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.ResultSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SampleViewerFrame extends JFrame {
	/**
	 * The constructor calls conect before CMP, so the connection step has run before showReport
	 * uses db.sta.
	 */
	db_coonection db = new db_coonection();
	/**
	 * Shared by all instances, so each showViewerFrame call overwrites the value that any earlier
	 * frame would read.
	 */
	static String ReportValue = null;
	public ReportViewerBean reportViewer = new ReportViewerBean();
	/**
	 * Each matching branch of showReport replaces this with a freshly opened document.
	 */
	private ReportClientDocument reportClientDocument = new ReportClientDocument();
	String ReportName = "";

	public SampleViewerFrame() {
		db.conect();
		CMP();
	}

	/**
	 * Sizes the frame to the whole screen and puts the viewer in the centre of the default
	 * BorderLayout.
	 */
	public void CMP() {
		setTitle("Crystal Report View");
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(dim);
		setLocationRelativeTo(null);
		add(reportViewer, BorderLayout.CENTER);
	}

	static SampleViewerFrame showViewerFrame(String Reportvalue) {
		ReportValue = Reportvalue;
		SampleViewerFrame viewerFrame = new SampleViewerFrame();
		// The viewer is started before showReport gives it a report source.
		viewerFrame.reportViewer.start();
		// Report "3" is loaded without showing the frame
		if (ReportValue.equals("3")) {
			viewerFrame.setVisible(false);
			viewerFrame.showReport();
		} else {

			viewerFrame.setVisible(true);
			viewerFrame.showReport();
		}
		return viewerFrame;
	}

	/**
	 * Returns true only when one of the branches for "1", "2" or "3" has set the viewer's report
	 * source. Any other value, or an exception, ends in return false.
	 */
	private boolean showReport() {
		try {
			
			String query = "";
			
			String reportFilePath = "";
		
			if (ReportValue.equals("1")) {
				reportFilePath = "src/HospitalBill.rpt";
				
				reportClientDocument = new ReportClientDocument();
				// Selects the in-process report engine, so no report server is contacted.
				reportClientDocument.setReportAppServer("inproc:jrc");
				// The path is relative, so it resolves against the process working directory.
				reportClientDocument.open(reportFilePath, 0);
				
				// The constant aliased columns are added to every row returned by the table
				// function, so the report can read these header values from the same data source
				// as the bill lines.
				query = "select *,'John Sample' as CareOf,'628' as BillId,'RN-3583' as RegNo,'Mrs Jane Sample' as PatientName,'00000000000' as Mobile,'17-10-2017' as BDate,'Cabin-404' as BedCabin,'33' as Age, '' as Month,'' as day,'Female' as Sex,'DR. ALEX EXAMPLE' as RefferBy,'16-10-2017' as PAdmissionDate,'08-20-03-AM' as PAdmissionTime,'' as PDischargeDate,'' as PDischargeTime from TbFinalBillPerticularDetails('2018','RN-257','1','341') ";
				ResultSet rs = db.sta.executeQuery(query);
				// Only the first table of the report gets the new data; its alias names the table
				// whose source is replaced.
				String tableAlias = reportClientDocument.getDatabaseController().getDatabase()
						.getTables().getTable(0).getAlias();
				reportClientDocument.getDatabaseController().setDataSource(rs, tableAlias,
						"TbFinalBillPerticularDetails");
				
				// The viewer gets the source only after the data has been bound, so the report it
				// renders uses the query's rows.
				reportViewer.setReportSource(reportClientDocument.getReportSource());
				return true;
			}
			
			else if (ReportValue.equals("2")) {
				
				
					// Same steps as the "1" branch, but with a different report file.
					reportFilePath = "src/DemoBill.rpt";
					reportClientDocument = new ReportClientDocument();
					reportClientDocument.setReportAppServer("inproc:jrc");
					reportClientDocument.open(reportFilePath, 0);
					query = "select *,'John Sample' as CareOf,'628' as BillId,'RN-3583' as RegNo,'Mrs Jane Sample' as PatientName,'00000000000' as Mobile,'17-10-2017' as BDate,'Cabin-404' as BedCabin,'33' as Age, '' as Month,'' as day,'Female' as Sex,'DR. ALEX EXAMPLE' as RefferBy,'16-10-2017' as PAdmissionDate,'08-20-03-AM' as PAdmissionTime,'' as PDischargeDate,'' as PDischargeTime from TbFinalBillPerticularDetails('2018','RN-257','1','341') ";
					ResultSet rs = db.sta.executeQuery(query);
					String tableAlias = reportClientDocument.getDatabaseController().getDatabase()
							.getTables().getTable(0).getAlias();
					reportClientDocument.getDatabaseController().setDataSource(rs, tableAlias,
							"TbFinalBillPerticularDetails");
					reportViewer.setReportSource(reportClientDocument.getReportSource());
					return true;
					
					
			} else if (ReportValue.equals("3")) {
				
				// Same file and query as the "1" branch.
				reportFilePath = "src/HospitalBill.rpt";
				reportClientDocument = new ReportClientDocument();
				reportClientDocument.setReportAppServer("inproc:jrc");
				reportClientDocument.open(reportFilePath, 0);
				query = "select *,'John Sample' as CareOf,'628' as BillId,'RN-3583' as RegNo,'Mrs Jane Sample' as PatientName,'00000000000' as Mobile,'17-10-2017' as BDate,'Cabin-404' as BedCabin,'33' as Age, '' as Month,'' as day,'Female' as Sex,'DR. ALEX EXAMPLE' as RefferBy,'16-10-2017' as PAdmissionDate,'08-20-03-AM' as PAdmissionTime,'' as PDischargeDate,'' as PDischargeTime from TbFinalBillPerticularDetails('2018','RN-257','1','341') ";
				ResultSet rs = db.sta.executeQuery(query);
				String tableAlias = reportClientDocument.getDatabaseController().getDatabase()
						.getTables().getTable(0).getAlias();
				reportClientDocument.getDatabaseController().setDataSource(rs, tableAlias,
						"TbFinalBillPerticularDetails");
				reportViewer.setReportSource(reportClientDocument.getReportSource());
				return true;

			} else if (ReportValue.equals("4")) {

			}

		} catch (Exception e) {
			// The error is printed and shown to the user, then control falls through to return
			// false.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error!!," + e.getMessage());
		}
		return false;

	}
}
