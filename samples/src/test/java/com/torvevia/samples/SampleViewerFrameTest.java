/*
 * Opens sample viewer frames and checks their tables: report 1 shows four bill rows, report 4
 * shows a table with no columns, and the client window ends the program on close. Each frame is
 * disposed in finally, even when an assertion fails.
 */
package com.torvevia.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class SampleViewerFrameTest {

	private static JTable shownTable(SampleViewerFrame frame) {
		// Reads the frame's package-visible viewer field and casts the view in its viewport to a
		// JTable.
		return (JTable) frame.reportViewer.getViewport().getView();
	}

	@Test
	void reportOneShowsTheBillRowsOfTheFunction() {
		SampleViewerFrame frame = SampleViewerFrame.showViewerFrame("1");
		try {
			JTable table = shownTable(frame);
			assertTrue(frame.isVisible());
			assertEquals(4, table.getRowCount());
			assertEquals("Cabin Rent", table.getValueAt(1, table.getColumn("perticular").getModelIndex()));
			assertEquals("Mrs Jane Sample", table.getValueAt(1, table.getColumn("patientname").getModelIndex()));
		} finally {
			frame.dispose();
		}
	}

	@Test
	void reportFourOpensAnEmptyViewer() {
		SampleViewerFrame frame = SampleViewerFrame.showViewerFrame("4");
		try {
			assertTrue(frame.isVisible());
			assertEquals(0, shownTable(frame).getColumnCount());
		} finally {
			frame.dispose();
		}
	}

	@Test
	void closingTheClientWindowEndsTheProgram() {
		SampleViewerFrameClient client = new SampleViewerFrameClient(new SessionBeam());
		try {
			assertEquals(JFrame.EXIT_ON_CLOSE, client.getDefaultCloseOperation());
		} finally {
			client.dispose();
		}
	}
}
