/*
 * Converts between the app's address and contact entities and the AddressNode and GEOPosition
 * bridge types, copying name, address, city and coordinates field by field. Each method builds
 * fresh objects and returns null, or skips an item, when its input or location is absent, so
 * callers must check what they get back.
 */
package com.alsalio.normandie.utils;

import com.alsalio.android.user.entity.KDLocationEntity;
import com.alsalio.normandie.entity.AddressEntity;
import com.alsalio.normandie.entity.ContactEntity;
import com.alsalio.odin.bridge.common.AddressNode;
import com.alsalio.odin.bridge.common.GEOPosition;

import java.util.ArrayList;
import java.util.List;

public class AddressConverter
{

	/**
	 * Entities without a location are dropped rather than given an empty position, so the result
	 * can be shorter than the input; for example three entities with one null location yield two
	 * nodes. A null list throws at size().
	 */
	public static List<AddressNode> toAddressNodes(List<AddressEntity> entities)
	{
		List<AddressNode> nodes = new ArrayList<AddressNode>();
		int size = entities.size();
		for (int i = 0; i < size; ++i)
		{
			AddressEntity entity = entities.get(i);
			if (entity.getLocation() != null)
			{
				AddressNode node = new AddressNode();
				GEOPosition position = new GEOPosition();
				{
					KDLocationEntity location = entity.getLocation();
					if (location != null)
					{
						position.setLat(location.lat);
						position.setLng(location.lng);
					}
				}
				node.setPosition(position);
				node.setAddressName(entity.getName());
				node.setFullAddress(entity.getAddress());
				nodes.add(node);
			}
		}
		return nodes;
	}

	/**
	 * Returns null when the entity or its location is null, otherwise a new position holding the
	 * same lat and lng.
	 */
	public static GEOPosition toGeoPosition(AddressEntity addressEntity)
	{
		GEOPosition position = null;
		if (addressEntity != null)
		{
			if (addressEntity.getLocation() != null)
			{
				position = new GEOPosition();
				{
					KDLocationEntity location = addressEntity.getLocation();
					position.setLat(location.lat);
					position.setLng(location.lng);
				}
			}
		}
		return position;
	}

	/**
	 * The source argument is stored as the entity id, and a location is set only when the node has
	 * a position.
	 */
	public static AddressEntity toAddressEntity(AddressNode node, int source)
	{
		AddressEntity entity = null;
		if (node != null)
		{
			entity = new AddressEntity();
			entity.setName(node.getAddressName());
			entity.setAddress(node.getFullAddress());

			{
				entity.setCityName(node.getCityName());
			}

			if (node.getPosition() != null)
			{
				KDLocationEntity KDPosition = new KDLocationEntity();
				KDPosition.lng = node.getPosition().getLng();
				KDPosition.lat = node.getPosition().getLat();
				entity.setLocation(KDPosition);
			}

			entity.setId(source);

		}

		return entity;
	}

	/**
	 * A null contacts value becomes an empty name, so the returned entity never carries a null
	 * name; source is stored as the id.
	 */
	public static ContactEntity toContactEntity(AddressNode node, int source)
	{
		ContactEntity entity = null;
		if (node != null)
		{
			entity = new ContactEntity();
			entity.setId(source);
			entity.setPhoneNumber(node.getPhone());
			String name = node.getContacts();
			if (name == null)
				name = "";
			entity.setName(name);
		}

		return entity;
	}
}
