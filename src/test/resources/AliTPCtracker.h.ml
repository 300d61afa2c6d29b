<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<unit xmlns="http://www.sdml.info/srcML/src" language="C++" filename="AliTPCtracker.h"><class>class <name>AliTPCtracker</name> <super>: <specifier>public</specifier> <name>AliTPCbaseTracker</name></super> <block>{<private type="default">
</private><public>public:
  <constructor_decl><name>AliTPCtracker</name><parameter_list>()</parameter_list>;</constructor_decl>
</public>}</block>;</class>
</unit>
