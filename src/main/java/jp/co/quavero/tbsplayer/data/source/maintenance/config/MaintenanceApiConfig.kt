/*
 * Holds the base URL and maintenance URL for the maintenance API.
 */
package jp.co.quavero.tbsplayer.data.source.maintenance.config

class MaintenanceApiConfig(val baseUrl:String,val maintenanceUrl:String)
