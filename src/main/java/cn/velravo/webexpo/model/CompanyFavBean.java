/*
 * Serializable record that combines company, contact person, booth, paging and registration
 * details, every one held as a String. Apart from toString it has no logic.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;

public class CompanyFavBean implements Serializable{

	/**
	 * Keep this at 1: Java serialization rejects stored instances whose serialVersionUID differs,
	 * so changing it stops previously serialized objects from being read.
	 */
	private static final long serialVersionUID = 1L;
	
	public String  ActorLogo;  //参展商Logo  
	public String  Addline1;  
	public String  Addline2;  
	public String  Addline3;  
	public String  BoothNo;         
	public String  BriefCn;        
	public String  BriefEn;          
	public String  BusinessCardImagePath;  
	public String  CName;  
	public String  CompanyAddress;  
	public String  CompanyCity;  
	public String  CompanyEName;  
	public String  CompanyName;  
	public String  CompanyProvince;  
	public String  CompanyWebUrl;  
	public String  CompanyPY;  
	public String  Country;  //国家
	public String  HeadCountry;	
	public String  CompanyZip;	
	public String  Description;	
	public String  EName;	
	public String  Email;	
	public String  FaxCode;	
	public String  Mobile;	
	public String  PersonCode;	
	public String  PersonID;  
	public String  PersonLevel;	
	public String  QQ;  
	public String  Rank;	
	public String  RankEn;	
	public String  Source;	
	public String  TelCode;		
	public String  fileCard;  
	public String  filePhoto;	
	public String  CompanyID;	
	public String  CompanyTel;	
	public String  CompanyFax;	
	public String  SourceCode;  
	public String  CompanyCreateTime;	
	public String  CompanyUpdateTime;	
	public String  CompanyCreator;  
	public String  CompanyUpdator;	
	public String  CompanyType;	
	public String  DeptCn; //部门 中文
	public String  DeptEn; //部门 英文
	public String  SecondName;	//二级单位
	

	public String BoothArea;//展位区域
	public String BoothType;//展位类型
	
	public String ManagerID;//经理ID
	public String ManagerName;//经理名字
	
	/**
	 * These counts and page numbers are strings, so parse them before doing arithmetic;
	 * Integer.parseInt throws on null or non-numeric text.
	 */
	public String ActorCount;//展会期间参赛参展商总数
	public String PersonCount;//展会期间参赛参展商人数
	public String ActorNum;//展会期间参赛人数
	public String PageNo;//当前页码
	public String PageNum;//每页数量
	public String TotalNum;//所有数量
	
	public String MealTicket;//是否有餐票
	
	public String ProceedingID;  
	public String QueryNo;  
	public String RegisterStatus;
	public String TicketTypeId;//票种ID
	public String FirstName;  
	public String RegTime;  
	
	/**
	 * As the only constructor, it leaves every field null.
	 */
	public CompanyFavBean() {
		
	}


	@Override
	public String toString() {
		// Prints the fields from ActorLogo through CompanyType except BriefCn, BriefEn and
		// BusinessCardImagePath; DeptCn and every later field are left out, so a new field is
		// printed only once it is added to this concatenation.
		return "CompanyFavBean [ActorLogo=" + ActorLogo + ", Addline1="
				+ Addline1 + ", Addline2=" + Addline2 + ", Addline3="
				+ Addline3 + ", BoothNo=" + BoothNo + ", CName=" + CName
				+ ", CompanyAddress=" + CompanyAddress + ", CompanyCity="
				+ CompanyCity + ", CompanyEName=" + CompanyEName
				+ ", CompanyName=" + CompanyName + ", CompanyProvince="
				+ CompanyProvince + ", CompanyWebUrl=" + CompanyWebUrl
				+ ", CompanyPY=" + CompanyPY + ", Country=" + Country
				+ ", HeadCountry=" + HeadCountry + ", CompanyZip="
				+ CompanyZip + ", Description=" + Description + ", EName="
				+ EName + ", Email=" + Email + ", FaxCode=" + FaxCode
				+ ", Mobile=" + Mobile + ", PersonCode=" + PersonCode
				+ ", PersonID=" + PersonID + ", PersonLevel=" + PersonLevel
				+ ", QQ=" + QQ + ", Rank=" + Rank + ", RankEn=" + RankEn
				+ ", Source=" + Source + ", TelCode=" + TelCode 
				+ ", fileCard=" + fileCard + ", filePhoto=" + filePhoto
				+ ", CompanyID=" + CompanyID + ", CompanyTel=" + CompanyTel
				+ ", CompanyFax=" + CompanyFax + ", SourceCode=" + SourceCode
				+ ", CompanyCreateTime="
				+ CompanyCreateTime + ", CompanyUpdateTime="
				+ CompanyUpdateTime + ", CompanyCreator=" + CompanyCreator
				+ ", CompanyUpdator=" + CompanyUpdator + ", CompanyType="
				+ CompanyType + "]";
	}

	
}
