package com.torvevia.samples;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Opens the connection to the bill database; the URL, user and password come from the system
 * properties db.url, db.user and db.password, which default to a local database.
 */
public class db_coonection {
	Connection con;
	Statement sta;

	public void conect() {
		try {
			con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/hospital"),
					System.getProperty("db.user", "postgres"), System.getProperty("db.password", "postgres"));
			sta = con.createStatement();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
