/*
 * A small Swing window with two buttons, each of which opens a report viewer through
 * SampleViewerFrame.showViewerFrame with the report value "3" or "4". main builds the window and
 * sets it to end the process when closed.
 */
package com.torvevia.samples;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class AnotherReportClass extends JFrame {

	JButton btnOpen1 = new JButton("Open-1");
	JButton btnOpen2 = new JButton("Open-2");

	AnotherReportClass() {
		// The window is made visible before its size, layout and buttons are set, so these changes
		// apply to a window that is already showing.
		setVisible(true);
		setSize(450, 300);
		setLocationRelativeTo(null);
		this.setLayout(new FlowLayout());
		this.add(btnOpen1);
		this.add(btnOpen2);
		BtnActionEvent();
	}

	private void BtnActionEvent() {
		btnOpen1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SampleViewerFrame.showViewerFrame("3");
			}
		});

		btnOpen2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SampleViewerFrame.showViewerFrame("4");
			}
		});
	}

	public static void main(String[] args) {
		new AnotherReportClass().setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
}
