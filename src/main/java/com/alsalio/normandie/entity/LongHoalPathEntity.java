/*
 * Turns a transport trace response into map-ready points: a flat route path, a single driver
 * position and a list of numbered address markers. Each static method accepts any object and acts
 * only when it is an OrderTransportTraceResponseDTO. Each reads one field from it on its own, so
 * they can be called in any order. Route and driver coordinates arrive as "lng,lat" pairs joined
 * by semicolons, while address markers arrive as a JSON array. Pieces that fail to parse are
 * logged and skipped rather than aborting the whole result.
 */
package com.alsalio.normandie.entity;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.odin.bridge.order.dto.response.OrderTransportTraceResponseDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongHoalPathEntity {

    /**
     * Returns an empty list for any other type of data and null when the trace has no line list;
     * otherwise the points of all lines are appended, in order, to one flat list.
     */
    public static List<KDLocationEntity> getPathes(Object data){
        List<KDLocationEntity> pathPoints = new ArrayList<KDLocationEntity>();
        if( data instanceof OrderTransportTraceResponseDTO){
            OrderTransportTraceResponseDTO orderTransportTraceResponseDTO = (OrderTransportTraceResponseDTO) data;
            List<String> lines = orderTransportTraceResponseDTO.getLineList();

            if( lines == null )
                return null;

            for( int i=0; i<lines.size(); i++ ){
                String line = lines.get(i);
                // Each line is "lng,lat" pairs separated by semicolons, e.g.
                // "120.1,30.2;120.3,30.4" gives two points, the first with lat 30.2 and lng 120.1.
                String[] segments = line.split(";");
                for( String l : segments ){
                    String[] lnglat = l.split(",");
                    KDLocationEntity kdLocationEntity = new KDLocationEntity();

                    // A pair with fewer than two parts or a non-numeric value throws here and is
                    // skipped, so one bad pair drops only that point.
                    try{
                        kdLocationEntity.lat = Double.parseDouble(lnglat[1]);
                        kdLocationEntity.lng = Double.parseDouble(lnglat[0]);

                        pathPoints.add(kdLocationEntity);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        return pathPoints;
    }

    /**
     * Returns the first pair that parses, or null when the data is another type, the string is
     * null or blank, or no pair parses. For "x;120.1,30.2" the first pair fails and the second is
     * returned.
     */
    public static KDLocationEntity getDriverPoint(Object data){
        KDLocationEntity kdLocationEntity = null;
        if( data instanceof OrderTransportTraceResponseDTO){
            OrderTransportTraceResponseDTO orderTransportTraceResponseDTO = (OrderTransportTraceResponseDTO) data;
            String driverPoint = orderTransportTraceResponseDTO.getDrvierPoint();

            if( driverPoint == null || "".equals(driverPoint.trim()) )
                return kdLocationEntity;

            String[] lnglat = driverPoint.split(";");
            for( String l : lnglat ){
                String[] ll = l.split(",");

                kdLocationEntity = new KDLocationEntity();
                try{
                    kdLocationEntity.lat = Double.parseDouble(ll[1]);
                    kdLocationEntity.lng = Double.parseDouble(ll[0]);

                    break;
                }catch(Exception e){
                    e.printStackTrace();
                    // Resetting to null keeps a failed last pair from returning a half-filled
                    // entity.
                    kdLocationEntity = null;
                }
            }
        }

        return kdLocationEntity;
    }

    /**
     * Returns null when the address field is null, and an empty list when the text is not a JSON
     * array.
     */
    public static List<AdKDLatLng> getAddressPoint(Object data){
        List<AdKDLatLng> addressPoints = new ArrayList<AdKDLatLng>();

        if( data instanceof OrderTransportTraceResponseDTO){
            OrderTransportTraceResponseDTO orderTransportTraceResponseDTO = (OrderTransportTraceResponseDTO) data;
            String address = orderTransportTraceResponseDTO.getAddressPoints();

            if( address == null )
                return null;

            try {
                JSONArray jsonArray = new JSONArray(address);
                if( jsonArray != null ){
                    int count = jsonArray.length();
                    for( int i=0; i<count; i++ ){
                        // Entries that are not objects are skipped; a missing lat or lng becomes
                        // NaN and a missing id becomes 0.
                        JSONObject json = jsonArray.optJSONObject(i);
                        if( json != null ){
                            AdKDLatLng kdLatLng = new AdKDLatLng();
                            kdLatLng.lat = json.optDouble("lat");
                            kdLatLng.lng = json.optDouble("lng");
                            kdLatLng.position = json.optInt("id");

                            addressPoints.add(kdLatLng);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return addressPoints;
    }

    public static class AdKDLatLng{
        public double lng;
        public double lat;
        /**
         * Holds the marker's "id" value from its JSON entry.
         */
        public int position;
    }

}
