package cn.melnonix.team.demo.model;

public class BranchTel {
}
