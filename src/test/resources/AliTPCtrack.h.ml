<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<unit xmlns="http://www.sdml.info/srcML/src" language="C++" filename="AliTPCtrack.h"><class>class <name>AliTPCtrack</name> <super>: <specifier>public</specifier> <name>AliTPCbaseTrack</name></super> <block>{<private type="default">
</private><public>public:
  <typedef>typedef <type><name>void</name></type> (*<name>Callback</name>)(<type><name>Int_t</name></type>);</typedef>
  <constructor_decl><name>AliTPCtrack</name><parameter_list>()</parameter_list>;</constructor_decl>
  <function_decl><type><name>void</name></type> <name>Propagate</name><parameter_list>(<param><decl><type><name>AliTPCseed</name> *</type><name>seed</name></decl></param>)</parameter_list>;</function_decl>
  <function_decl><type><name>void</name></type> <name>Fit</name><parameter_list>(<param><decl><type><name>AliTPCcluster</name> *</type><name>cl</name></decl></param>)</parameter_list>;</function_decl>
  <function_decl><type><name>void</name></type> <name>Update</name><parameter_list>(<param><decl><type><name>Double_t</name></type> <name>x</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>y</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>z</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>sy</name></decl></param>, <param><decl><type><name>Double_t</name></type> <name>sz</name></decl></param>, <param><decl><type><name>Int_t</name></type> <name>index</name></decl></param>)</parameter_list>;</function_decl>
</public><private>private:
  <decl_stmt><decl><type><name>Double_t</name></type> <name>fX</name></decl>;</decl_stmt>
</private>}</block>;</class>
</unit>
