/*
 * Program entry point for the report samples. main configures log4j from a relative properties
 * file and opens a window with three buttons. The buttons open the viewer with report values "1",
 * "2" and "3". Before and after building that window, main also calls showViewerFrame("3"), which
 * loads report "3" into a hidden frame each time.
 */
package com.torvevia.samples;

import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.apache.log4j.PropertyConfigurator;

public class SampleViewerFrameClient extends JFrame {
	db_coonection db = new db_coonection();
	SessionBeam session = new SessionBeam();
	JButton btnOpen1 = new JButton("Open-1");
	JButton btnOpen2 = new JButton("Open-2");
	JButton btnOpen3 = new JButton("Open-3");

	/**
	 * The session passed in replaces the instance created at field initialisation.
	 */
	SampleViewerFrameClient(SessionBeam Session) {
		db.conect();
		session = Session;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
		setSize(450, 300);
		setLocationRelativeTo(null);
		this.setLayout(new FlowLayout());
		this.add(btnOpen1);
		this.add(btnOpen2);
		this.add(btnOpen3);
		BtnActionEvent();

	}

	private void BtnActionEvent() {
		btnOpen1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SampleViewerFrame.showViewerFrame("1");
			}
		});

		btnOpen2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SampleViewerFrame.showViewerFrame("2");
			}
		});

		btnOpen3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SampleViewerFrame.showViewerFrame("3");
			}
		});
	}

	public static void main(String[] args) throws ReportSDKException {
		db_coonection db = new db_coonection();
		db.conect();
		// This call runs before log4j is configured on the next lines.
		SampleViewerFrame.showViewerFrame("3");
		
		SessionBeam ss = new SessionBeam();
		
		// Resolved against the working directory, like the report file paths.
		String log4jConfPath = "src/log4j.properties";
		PropertyConfigurator.configure(log4jConfPath);
		new SampleViewerFrameClient(ss);
		SampleViewerFrame.showViewerFrame("3");

		
	}

}
