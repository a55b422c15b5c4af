// Replaces the absent r01f framework: access to the database connections named in the settings, over JDBC.
// <appCode>.properties.xml: db/connection[@name='<connectionName>']/driver, url, user, password.
package com.solmevo.r01f.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solmevo.r01f.xmlproperties.XMLProperties;

public class DBManager {
	private final String _url;
	private final String _user;
	private final String _password;

	/**
	 * @throws SQLException if the connection is not in the settings or its driver cannot be loaded
	 */
	public DBManager(String appCode, String connectionName) throws SQLException {
		String path = "db/connection[@name='" + connectionName + "']/";
		_url = XMLProperties.get(appCode, path + "url");
		if (_url == null) throw new SQLException("No hay conexion '" + connectionName + "' en " + appCode + ".properties.xml");
		_user = XMLProperties.get(appCode, path + "user");
		_password = XMLProperties.get(appCode, path + "password");
		String driver = XMLProperties.get(appCode, path + "driver");
		try {
			if (driver != null) Class.forName(driver);
		} catch (ClassNotFoundException cnfEx) {
			throw new SQLException("No se encuentra el driver " + driver + " de la conexion " + connectionName, cnfEx);
		}
	}

	/**
	 * Runs the query, binding the params (if any) in order.
	 * @return the rows as maps column name -> value (as String)
	 */
	@SuppressWarnings("rawtypes")
	public List executeQuery(String sql, Object[] params) throws SQLException {
		List<Map<String,String>> rows = new ArrayList<Map<String,String>>();
		try (Connection con = DriverManager.getConnection(_url, _user, _password);
			 PreparedStatement ps = con.prepareStatement(sql)) {
			if (params != null) {
				for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String,String> row = new HashMap<String,String>();
					for (int c = 1; c <= md.getColumnCount(); c++) row.put(md.getColumnLabel(c), rs.getString(c));
					rows.add(row);
				}
			}
		}
		return rows;
	}
}
