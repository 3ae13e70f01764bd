/*
 * Carries six request fields across serialization with value semantics: two plain texts, an
 * AddressNode, a string-to-string image map and two licence image strings. Callers fill it through
 * setters and read it through getters. toString, equals and hashCode all read the fields through
 * the getters, so a subclass that overrides a getter changes all three. Equality and hashing cover
 * the same six fields in the same order, which keeps equal objects at equal hashes.
 */
package com.alsalio.odin.bridge.shipper.dto.request;

import com.alsalio.odin.bridge.common.AddressNode;

import java.io.Serializable;
import java.util.Map;

public class AuthenticateRequestDTO implements Serializable {
	private String specialLineName;

	private String specialLineDesc;

	/**
	 * 地址
	 */
	private AddressNode address;

	/**
	 * 门头照
	 */
	private Map<String, String> images;

	/**
	 * 身份证照片
	 */
	private String identityLicence;

	/**
	 * 营业执照照片
	 */
	private String businessLicense;

	/**
	 * Fixed so the serialization id stays the same when fields change, rather than being derived
	 * from the class shape.
	 */
	private static final long serialVersionUID = 1L;


	public void setAddress(AddressNode address) {
		this.address = address;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public void setIdentityLicence(String identityLicence) {
		this.identityLicence = identityLicence;
	}

	/**
	 * Keeps the caller's map itself rather than a copy, so later changes to that map show through
	 * getImages, equals and hashCode.
	 */
	public void setImages(Map<String, String> images) {
		this.images = images;
	}

	public void setSpecialLineDesc(String specialLineDesc) {
		this.specialLineDesc = specialLineDesc;
	}

	public void setSpecialLineName(String specialLineName) {
		this.specialLineName = specialLineName;
	}

	@Override
	public String toString() {
		return "AuthenticateRequestDTO(specialLineName=" + this.getSpecialLineName() + ", specialLineDesc=" + this.getSpecialLineDesc() + ", address=" + this.getAddress() + ", images=" + this.getImages() + ", identityLicence=" + this.getIdentityLicence() + ", businessLicense=" + this.getBusinessLicense() + ")";
	}

	public String getSpecialLineName() {
		return this.specialLineName;
	}

	public String getSpecialLineDesc() {
		return this.specialLineDesc;
	}

	public AddressNode getAddress() {
		return this.address;
	}

	public Map<String, String> getImages() {
		return this.images;
	}

	public String getIdentityLicence() {
		return this.identityLicence;
	}

	public String getBusinessLicense() {
		return this.businessLicense;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check.
		if (!(o instanceof AuthenticateRequestDTO)) return false;
		final AuthenticateRequestDTO other = (AuthenticateRequestDTO) o;
		// canEqual lets a subclass that overrides it refuse equality, which keeps a.equals(b) and
		// b.equals(a) in agreement.
		if (!other.canEqual((Object) this)) return false;
		final Object this$specialLineName = this.getSpecialLineName();
		final Object other$specialLineName = other.getSpecialLineName();
		// Each field compare is null-safe: two nulls match, one null fails, and otherwise the
		// field's own equals decides. For address that is AddressNode.equals, and for images it is
		// Map.equals.
		if (this$specialLineName == null ? other$specialLineName != null : !this$specialLineName.equals(other$specialLineName))
			return false;
		final Object this$specialLineDesc = this.getSpecialLineDesc();
		final Object other$specialLineDesc = other.getSpecialLineDesc();
		if (this$specialLineDesc == null ? other$specialLineDesc != null : !this$specialLineDesc.equals(other$specialLineDesc))
			return false;
		final Object this$address = this.getAddress();
		final Object other$address = other.getAddress();
		if (this$address == null ? other$address != null : !this$address.equals(other$address))
			return false;
		final Object this$images = this.getImages();
		final Object other$images = other.getImages();
		if (this$images == null ? other$images != null : !this$images.equals(other$images))
			return false;
		final Object this$identityLicence = this.getIdentityLicence();
		final Object other$identityLicence = other.getIdentityLicence();
		if (this$identityLicence == null ? other$identityLicence != null : !this$identityLicence.equals(other$identityLicence))
			return false;
		final Object this$businessLicense = this.getBusinessLicense();
		final Object other$businessLicense = other.getBusinessLicense();
		if (this$businessLicense == null ? other$businessLicense != null : !this$businessLicense.equals(other$businessLicense))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof AuthenticateRequestDTO;
	}

	/**
	 * The hash depends on mutable fields, so changing a field while the object is a key in a
	 * hash-based collection leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		// Each field folds in as result*59 plus its hash, and a null adds 0. With all six fields
		// null the result is 59^6, which wraps past the int range to -769139319 under int
		// arithmetic.
		final int PRIME = 59;
		int result = 1;
		final Object $specialLineName = this.getSpecialLineName();
		result = result * PRIME + ($specialLineName == null ? 0 : $specialLineName.hashCode());
		final Object $specialLineDesc = this.getSpecialLineDesc();
		result = result * PRIME + ($specialLineDesc == null ? 0 : $specialLineDesc.hashCode());
		final Object $address = this.getAddress();
		result = result * PRIME + ($address == null ? 0 : $address.hashCode());
		final Object $images = this.getImages();
		result = result * PRIME + ($images == null ? 0 : $images.hashCode());
		final Object $identityLicence = this.getIdentityLicence();
		result = result * PRIME + ($identityLicence == null ? 0 : $identityLicence.hashCode());
		final Object $businessLicense = this.getBusinessLicense();
		result = result * PRIME + ($businessLicense == null ? 0 : $businessLicense.hashCode());
		return result;
	}
}
