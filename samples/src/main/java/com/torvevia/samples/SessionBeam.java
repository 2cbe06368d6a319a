/*
 * Holds a report viewer bean, a user name and a report value, each with a getter and a setter; the
 * client window keeps one as its session.
 */
package com.torvevia.samples;

import com.crystaldecisions.ReportViewer.ReportViewerBean;

public class SessionBeam {
	/**
	 * Each instance builds its own viewer bean, which setReportViewer can later replace.
	 */
	public ReportViewerBean reportViewer = new ReportViewerBean();
	String UserName = "";
	String ReportValue = "";

	public ReportViewerBean getReportViewer() {
		return reportViewer;
	}

	public void setReportViewer(ReportViewerBean reportViewer) {
		this.reportViewer = reportViewer;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getReportValue() {
		return ReportValue;
	}

	public void setReportValue(String reportValue) {
		ReportValue = reportValue;
	}

}
